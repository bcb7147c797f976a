// Stand-in for the Pangle ads SDK's AdModel (not served by any registry).
package com.bytedance.sdk.openadsdk.core.model;

public class AdModel {
}
