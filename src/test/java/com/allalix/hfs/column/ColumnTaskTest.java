/*
 * Calls ColumnTask directly against the reset server. One test subscribes the seed column c4002
 * and checks my-columns, the subscribed list and the subscriber count; the other reads column
 * c4001's articles and checks that an unknown id gets code 1 with no data.
 */
package com.allalix.hfs.column;

import com.allalix.hfs.credit.Screens;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.column.entity.ColumnDetail;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ColumnTaskTest extends Screens {

    /** A category lists its columns; subscribing one moves it from the recommended list to the subscribed list. */
    @Test
    public void subscribeMovesColumnToMyColumns() throws Exception {
        ColumnTask task = new ColumnTask();
        // Category cat2, first page of up to 20 columns.
        List<ColumnDetail> physics = await(task.fetchColumnList("cat2", 0, 20)).getData();
        assertEquals("物理小课堂", physics.get(0).getName());
        // The seed subscribe status before any change.
        assertEquals(2, physics.get(0).getSubscribeStatus());

        // true subscribes.
        assertTrue(await(task.changeSubscribeStatus("c4002", true)).isSuccess());
        // The newly subscribed column comes first in my columns.
        assertEquals("c4002", await(task.fetchMyColumns()).getData().getColumns().get(0).getId());
        // c4002 is absent from every entry fetchSubscribedColumns returns after the subscription.
        for (ColumnDetail c : await(task.fetchSubscribedColumns()).getData()) {
            assertFalse("c4002".equals(c.getId()));
        }
        // The subscriber count after this subscription.
        assertEquals(96, await(task.fetchColumnDetail("c4002", 0, 20)).getData().getSubscribeCount());
    }

    /** A column's page carries its articles; an unknown column answers "no data". */
    @Test
    public void columnPageListsArticlesAndUnknownIsRefused() throws Exception {
        ColumnTask task = new ColumnTask();
        ColumnDetail column = await(task.fetchColumnDetail("c4001", 0, 20)).getData();
        assertEquals(2, column.getArticleTotal());
        assertEquals("期中考试后，三步做好试卷分析", column.getArticleList().get(0).getTitle());
        YxHttpResult<ColumnDetail> unknown = await(task.fetchColumnDetail("nope", 0, 20));
        // An unknown id still yields a reply, not an error, so await returns it with code 1 and
        // null data.
        assertEquals(1, unknown.getCode());
        assertNull(unknown.getData());
    }
}
