// Stand-in for the OCR SDK's VinAnalysisRespResult (com.didichuxing.security.ocr.doorgod.model): a risk gateway result.
package com.didichuxing.security.ocr.doorgod.model;

public class VinAnalysisRespResult {
}
