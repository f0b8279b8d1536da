// Stand-in for the OCR SDK's X1RuleCheckRespResult (com.didichuxing.security.ocr.doorgod.model): a risk gateway result.
package com.didichuxing.security.ocr.doorgod.model;

public class X1RuleCheckRespResult {
}
