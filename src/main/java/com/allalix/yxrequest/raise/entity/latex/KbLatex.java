/*
 * Holds four fields, t, v, h and w. The two-argument constructor sets only t and v, leaving h and
 * w at 0, and only t and v have setters.
 */
package com.allalix.yxrequest.raise.entity.latex;

public class KbLatex {
    public KbLatex() {
    }

    public KbLatex(String t, String v) {
        this.t = t;
        this.v = v;
    }

    private String t;
    private String v;
    private int h;
    private int w;

    public String getT() { return t; }
    public void setT(String t) { this.t = t; }
    public String getV() { return v; }
    public void setV(String v) { this.v = v; }
    public int getH() { return h; }
    public int getW() { return w; }

}
