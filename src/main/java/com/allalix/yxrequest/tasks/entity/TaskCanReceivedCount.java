/*
 * Read-only count held in quantity, 0 when absent.
 */
package com.allalix.yxrequest.tasks.entity;

public class TaskCanReceivedCount {
    private int quantity;

    public int getQuantity() { return quantity; }
}
