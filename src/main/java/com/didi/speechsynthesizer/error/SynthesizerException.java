/*
 * Exception for speech synthesis failures that carries an integer error code along with the
 * message and cause. The no-argument constructor leaves the code at 0.
 */
package com.didi.speechsynthesizer.error;

/**
 * 语音合成各种异常的统一承载对象
 */
public class SynthesizerException extends Exception {

    /**
     * 语音合成异常码
     */
    private int errorCode;

    private String message;

    public SynthesizerException(){
    }

    public int getErrorCode() {
        return errorCode;
    }

    public SynthesizerException(int errorCode, String s) {
        super(s);
        this.errorCode = errorCode;
        this.message = s;
    }

    /**
     * Here the message comes from the cause, and the private message field stays null.
     */
    public SynthesizerException(int errorCode, Throwable throwable){
        super(throwable);
        this.errorCode = errorCode;
    }

    public SynthesizerException(int errorCode, String s, Throwable throwable){
        super(s, throwable);
        this.errorCode = errorCode;
        this.message = s;
    }
}
