/*
 * Base envelope that the response models extend: a status string, a message that Gson reads from
 * the JSON key msg, and a success flag.
 */
package com.zallalio.app.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Result implements Serializable {
    /**
     * status : 0
     * msg : null
     */

    public String status;
    @SerializedName("msg")
    public String message;
    /**
     * Boxed Boolean, so it stays null when the key is absent. Unboxing it in that case throws
     * NullPointerException.
     */
    public Boolean success;

}
