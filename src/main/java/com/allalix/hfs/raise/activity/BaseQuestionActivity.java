package com.allalix.hfs.raise.activity;

import com.allalix.hfs.raise.timeline.activity.PkBaseQuestionActivity;

/**
 * Question pager of the practice screens: pages, sub-questions and gestures as the PK screens
 * have them; subclasses load the questions.
 */
public abstract class BaseQuestionActivity extends PkBaseQuestionActivity {
}
