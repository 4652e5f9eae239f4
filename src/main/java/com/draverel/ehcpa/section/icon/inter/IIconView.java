/*
 * Declares a single method that a view implements to show an icon.
 */
package com.draverel.ehcpa.section.icon.inter;

/**
 * @desc 图像
 */
public interface IIconView {

    public void showIcon();
}
