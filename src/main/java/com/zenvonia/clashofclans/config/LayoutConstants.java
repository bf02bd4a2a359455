package com.zenvonia.clashofclans.config;

/**
 * None of these fields is final, and each derived value is computed once when the class loads,
 * from fields declared above it. Changing baseOffset or padding at runtime therefore does not move
 * panelX, buttonY or any other derived value.
 */
public class LayoutConstants {

    // 基础偏移量 - 用于统一调整各X坐标
    public static int baseOffset = -6;
    
    // 边距和间隔常量
    public static int marginTop = 0;    // 顶部边距
    public static int marginBottom = 0; // 底部边距
    public static int padding = 4;      // 内边距

    // PANEL 面板布局常量
    public static int panelX = baseOffset * 2 + 267; // 面板左侧X坐标
    public static int panelY = marginTop * 2 + 34; // 面板顶部到屏幕顶部距离
    public static int panelRight = 460 - baseOffset; // 面板右侧到屏幕左侧距离
    /**
     * Bottom values subtract top plus extent from 480, here 480 - (34 + 433) = 13.
     */
    public static int panelBottom = 480 - (panelY + 433 - marginTop - marginBottom); // 面板底部到屏幕底部距离
    
    // BUTTON 按钮布局常量
    public static int buttonX = baseOffset * 2 + 367; // 按钮左侧X坐标
    public static int buttonY = marginTop * 2 + 114 - padding*2; // 按钮顶部到屏幕顶部距离
    public static int labelX = 215 - baseOffset; // 标签右侧到按钮右侧距离
    public static int labelY = 480 - (buttonY + 310 - marginTop - marginBottom + padding); // 标签到屏幕底部距离
    
    // ICON 图标布局常量
    public static int iconX = baseOffset * 2 + 265; // 图标左侧X坐标
    public static int iconY = marginTop * 2 + 40; // 图标顶部到屏幕顶部距离
    public static int iconRight = 266 - baseOffset; // 图标右侧到屏幕左侧距离
    public static int iconBottom = 480 - (iconY + 379 - marginTop - marginBottom); // 图标底部到屏幕底部距离
    
    // BAR 进度条布局常量
    public static int barX = baseOffset * 2 + 420; // 进度条左侧X坐标
    public static int barY = marginTop * 2 + 34; // 进度条顶部到屏幕顶部距离
    public static int barRight = 125 - baseOffset; // 进度条右侧到屏幕左侧距离
    public static int barBottom = 480 - (barY + 366 - marginTop - marginBottom); // 进度条底部到屏幕底部距离

    // GAUGE 仪表盘布局常量
    public static int gaugeX = baseOffset * 2 + 340; // 仪表盘左侧X坐标
    public static int gaugeY = marginTop * 2 + 34; // 仪表盘顶部到屏幕顶部距离
    public static int gaugeRight = 265 - baseOffset; // 仪表盘右侧到屏幕左侧距离
    public static int gaugeBottom = 480 - (gaugeY + 366 - marginTop - marginBottom); // 仪表盘底部到屏幕底部距离

    // FRAME 框架布局常量
    public static int frameX = baseOffset * 2 + 340; // 框架左侧X坐标
    public static int frameY = marginTop * 2 + 100 - padding*2; // 框架顶部到屏幕顶部距离
    public static int frameRight = 265 - baseOffset; // 框架右侧到屏幕左侧距离
    public static int frameBottom = 480 - (frameY + 255 - marginTop - marginBottom + padding); // 框架底部到屏幕底部距离

}
