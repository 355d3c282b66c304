/*
 * Lifecycle states, each with a fixed integer code returned by value().
 */
package com.ixberen.util;

public enum Status {
    INITIAL(0),
    ACTIVE(1),
    SUSPENDED(2),
    EXPIRED(3),
    USED(4),
    CANCELED(5);

    private int value;


    Status(int value) {
        this.value = value;
    }

    public int value() { return value; }
}
