/*
 * A section of SdkConfigResponce; nothing reads a member of it yet.
 */
package com.calrarex.pay.pa.dto;

public class LocationInfo {
}
