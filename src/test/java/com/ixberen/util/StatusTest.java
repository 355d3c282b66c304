/*
 * Pins the integer codes that value() returns for two Status constants.
 */
package com.ixberen.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StatusTest {

    @Test
    public void statusCodes() {
        assertEquals(0, Status.INITIAL.value());
        assertEquals(5, Status.CANCELED.value());
    }
}
