package com.allalix.yxrequest.raise.entity.pk;

public class ResponsePk {
}
