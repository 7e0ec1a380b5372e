/*
 * Status code and message shared by the responses that extend it.
 */
package com.belvelin.kingkong.model.response;

import java.io.Serializable;

public class BaseResponse implements Serializable {
    public int statusCode;
    public String statusInfo;
}
