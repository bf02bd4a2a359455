package com.zenvonia.clashofclans.guide;

public class GuideManager {
}
