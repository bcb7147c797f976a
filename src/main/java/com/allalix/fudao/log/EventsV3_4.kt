/*
 * Lists event-name strings for EventCollector, mostly under kf_ykxq_. A name with a lowercase
 * middle segment, such as kf_ykxq_ykgz_Qd, is a different event from the capitalised kf_ykxq_Ykgz.
 * Swapping the two constants would file reports under the wrong name.
 */
package com.allalix.fudao.log

object EventsV3_4 {
    /**
     * Shares the kf_ykxq_ykgz_ prefix with kfYkxqYkgzTy and kfYkxqYkgzJj, declared further down.
     */
    const val kfYkxqYkgzQd = "kf_ykxq_ykgz_Qd"
    const val kfYkxqQrykQd = "kf_ykxq_qryk_Qd"
    const val kfYkxqQrykGb = "kf_ykxq_qryk_Gb"
    const val kfYkxqLxxxgw = "kf_ykxq_Lxxxgw"
    const val kfYkxqLxxxgwQd = "kf_ykxq_lxxxgw_Qd"
    const val kfYkxqYksbQd = "kf_ykxq_yksb_Qd"
    const val kfYkxqYksbQx = "kf_ykxq_yksb_Qx"
    const val kfYkxqCztxShzc = "kf_ykxq_cztx_Shzc"
    const val kfYkxqCztxLjcz = "kf_ykxq_cztx_Ljcz"
    const val kfYdyQyk = "kf_ydy_Qyk"
    /**
     * The kf_yk_lxbdls_ pair below uses the same Qd and Qx suffixes under another prefix, so the
     * two pairs report separately.
     */
    const val kfYdyLxbdlsQd = "kf_ydy_lxbdls_Qd"
    const val kfYdyLxbdlsQx = "kf_ydy_lxbdls_Qx"
    /**
     * Its follow-up names use the segment lowercased, kf_wdkb_qxkcqr_, not the exact kf_wdkb_Qxkc
     * string.
     */
    const val kfWdkbQxkc = "kf_wdkb_Qxkc"
    const val kfWdkbQxkcqrQd = "kf_wdkb_qxkcqr_Qd"
    const val kfWdkbQxkcqrQx = "kf_wdkb_qxkcqr_Qx"
    const val kfWdkbLxgwqxkcQd = "kf_wdkb_lxgwqxkc_Qd"
    const val kfWdGrzxZxdy = "kf_wd_grzx_Zxdy"
    const val kfZdhYk = "kf_zdh_Yk"
    const val kfYkYycpk = "kf_yk_Yycpk"
    const val kfYkLjyk = "kf_yk_Ljyk"
    const val kfYkCkkb = "kf_yk_Ckkb"
    const val kfYkLxbdlsQd = "kf_yk_lxbdls_Qd"
    const val kfYkLxbdlsQx = "kf_yk_lxbdls_Qx"
    const val kfYkxqYkgzTy = "kf_ykxq_ykgz_Ty"
    const val kfYkxqYkgzJj = "kf_ykxq_ykgz_Jj"
    const val kfYkxqXzlsQd = "kf_ykxq_xzls_Qd"
    const val kfYkxqXzlsQx = "kf_ykxq_xzls_Qx"
    const val kfYkxqFh = "kf_ykxq_Fh"
    const val kfYkxqQhls = "kf_ykxq_Qhls"
    const val kfYkxqQhsc = "kf_ykxq_Qhsc"
    const val kfYkxqZd = "kf_ykxq_Zd"
    const val kfYkxqBd = "kf_ykxq_Bd"
    const val kfYkxqDjrq = "kf_ykxq_Djrq"
    const val kfYkxqZcfy = "kf_ykxq_Zcfy"
    const val kfYkxqYcfy = "kf_ykxq_Ycfy"
    const val kfYkxqXzsd = "kf_ykxq_Xzsd"
    const val kfYkxqCkgdzk = "kf_ykxq_Ckgdzk"
    const val kfYkxqCkgdsq = "kf_ykxq_Ckgdsq"
    const val kfYkxqCkyx = "kf_ykxq_Ckyx"
    const val kfYkxqYykcSckc = "kf_ykxq_yykc_Sckc"
    const val kfYkxqTj = "kf_ykxq_Tj"
    const val kfYkxqYkgz = "kf_ykxq_Ykgz"
}
