/*
 * Result subtype carrying the SMS sequence value from a verification-code request.
 */
package com.zallalio.app.network.model;

public class HuifuValidCode extends Result {
    public String smsSeq;
}
