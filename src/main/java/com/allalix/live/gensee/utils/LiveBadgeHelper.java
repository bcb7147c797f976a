/*
 * Compares cached and freshly fetched live subject lists by their newest modification time, and
 * filters a subject list by a grade label. needsUpdate treats a missing local cache as stale and a
 * missing network list as nothing to apply. It finds each list's newest time by sorting that list
 * in place with the descending ComparatorImpl.
 */
package com.allalix.live.gensee.utils;

import com.allalix.yxrequest.lives.entity.LiveSubjectInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LiveBadgeHelper {
    public interface INotifyNoticeCallBack {
        void runLiveFragmentOnResume();
    }

    /**
     * 本地数据进行比较, 更新后的数据的后台修改时间比本地数据大, 才需要更新
     * 以两个列表中最新的修改时间为准, 不管数量, 不管是否是同一个
     */
    public static boolean needsUpdate(List<LiveSubjectInfo> localCache, List<LiveSubjectInfo> netCache) {
        // Order matters: when both lists are null, the local check comes first and true is
        // returned.
        if (localCache == null) {
            return true;
        }

        if (netCache == null) {
            return false;
        }
        return getLatestModifyTime(localCache) < getLatestModifyTime(netCache);
    }

    private static long getLatestModifyTime(List<LiveSubjectInfo> list) {
        if (list == null || list.size() == 0) {
            return 0;
        }
        // Sorting reorders the caller's own list. With local times [5, 9] and net times [7], the
        // newest values are 9 and 7, so needsUpdate returns false and the local list is left as
        // [9, 5].
        Collections.sort(list, new ComparatorImpl());

        return list.get(0).getLastModifyTime();
    }

    public static List<LiveSubjectInfo> filterByGrade(List<LiveSubjectInfo> collection, String grade) {
        // grade must not be null. For 全部 the same collection instance is returned, null included;
        // a grade containing neither 初 nor 高 produces an empty list.
        if (grade.equals("全部")) {
            return collection;
        }
        List<LiveSubjectInfo> list = new ArrayList<>();
        if (collection == null) {
            return list;
        }
        for (LiveSubjectInfo info : collection) {
            if (grade.contains("初")) {
                if (grade.contains("初中全部")) {
                    if (info.getGrade().contains("初")
                            || info.getGrade().contains("全部")
                            || info.getGrade().contains("初中")) {
                        list.add(info);
                    }
                } else {
                    // A specific grade such as 初二 keeps items whose grade text contains 初二, 全部 or
                    // 初中.
                    if (info.getGrade().contains(grade)
                            || info.getGrade().contains("全部")
                            || info.getGrade().contains("初中")) {
                        list.add(info);
                    }
                }
            } else if (grade.contains("高")) {
                if (grade.contains("高中全部")) {
                    if (info.getGrade().contains("高")
                            || info.getGrade().contains("全部")
                            || info.getGrade().contains("高中")) {
                        list.add(info);
                    }
                } else {
                    if (info.getGrade().contains(grade)
                            || info.getGrade().contains("全部")
                            || info.getGrade().contains("高中")) {
                        list.add(info);
                    }
                }
            }

        }
        return list;
    }

    static class ComparatorImpl implements Comparator<LiveSubjectInfo> {
        /**
         * 按照修改时间降序排序, 如果两个数据时间相同, 则无先后顺序
         */
        @Override
        public int compare(LiveSubjectInfo first, LiveSubjectInfo second) {
            // Larger times sort first; equal times return 0 and keep no set order.
            if (first.getLastModifyTime() == second.getLastModifyTime()) {
                return 0;
            } else if (first.getLastModifyTime() < second.getLastModifyTime()) {
                return 1;
            } else {
                return -1;
            }
        }
    }
}
