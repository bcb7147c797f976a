/*
 * Checks that getInstance keeps one manager per tag, giving the same object for a repeated tag and
 * another one for a different tag, and throws IllegalArgumentException for an empty tag.
 */
package com.allalix.network;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class YxNetworkManagerTest {
    @Test
    public void eachTagKeepsItsOwnManager() {
        YxNetworkManager hfs = YxNetworkManager.getInstance(YxNetworkManager.hfsTag);
        assertSame(hfs, YxNetworkManager.getInstance(YxNetworkManager.hfsTag));
        assertNotSame(hfs, YxNetworkManager.getInstance(YxNetworkManager.fdTag));
    }

    @Test(expected = IllegalArgumentException.class)
    public void emptyTagIsRefused() {
        YxNetworkManager.getInstance("");
    }
}
