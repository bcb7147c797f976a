package com.allalix.hfs.fudao.extensions.resource
