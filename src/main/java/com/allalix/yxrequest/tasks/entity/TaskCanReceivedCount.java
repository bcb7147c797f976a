package com.allalix.yxrequest.tasks.entity;

public class TaskCanReceivedCount {
}
