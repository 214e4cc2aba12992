/*
 * Lists device platform types; ANDROID is the only value.
 */
package org.quatevo.com.model.enums;

public enum DeviceType {
    ANDROID
}
