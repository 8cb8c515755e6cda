/*
 * Stand-in for the Kakao SDK v1 (com.kakao.network.ErrorResult): why a Kakao request did not
 * succeed.
 */
package com.kakao.network;

public class ErrorResult {

    private final String errorMessage;

    public ErrorResult(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "ErrorResult{errorMessage='" + errorMessage + "'}";
    }
}
