/*
 * Fixed integer codes 1 to 7, one per listing source, labelled hot, search, love, category,
 * street, 9.9 and self-run.
 */
package com.melleria.kxg.home;

public class Where
{
    public static final int hot = 1;//爆款
    public static final int search = 2;//搜索
    public static final int love = 3;//喜欢
    public static final int home = 4;//分类
    public static final int street = 5;//暖男街
    public static final int nine = 6;//9.9
    public static final int self = 7;//自营
}
