// Stands in for the audio recorder SDK's result of one recording (com.didi.sdk.audiorecorder.model);
// its callers only pass it on.
package com.didi.sdk.audiorecorder.model;

public class RecordResult {
}
