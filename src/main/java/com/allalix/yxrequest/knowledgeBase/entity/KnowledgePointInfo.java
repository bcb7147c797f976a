package com.allalix.yxrequest.knowledgeBase.entity;

public class KnowledgePointInfo {
}
