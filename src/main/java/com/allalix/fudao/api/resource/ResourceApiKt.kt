package com.allalix.fudao.api.resource
