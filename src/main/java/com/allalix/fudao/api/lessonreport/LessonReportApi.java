/*
 * Declares an ARouter IProvider service interface that adds no methods.
 */
package com.allalix.fudao.api.lessonreport;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface LessonReportApi extends IProvider {

}
