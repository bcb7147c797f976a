package com.allalix.fudao.lesson.curriculum.student
