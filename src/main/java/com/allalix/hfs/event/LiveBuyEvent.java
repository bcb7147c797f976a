/*
 * An empty serializable event type that carries no payload and exists only to be told apart by
 * class.
 */
package com.allalix.hfs.event;

import java.io.Serializable;

public class LiveBuyEvent implements Serializable {
}
