/*
 * Tracks which tiles of a 52-by-52 grid are hidden by fog. Each registered fog generator adds one
 * to every cell of a footprint chosen by its size, and a tile reads as hidden while its count is
 * positive. Vision sources then set counts to zero over a ground or air reveal shape, and two memo
 * grids skip a source whose visibility at a tile does not exceed one already applied there.
 * Adding, removing or re-levelling a generator only marks the counts stale; the next
 * refreshIfStale rebuilds them from the generator list and clears the memo grids if any reveal
 * ran. While counts are current, a generator whose storage empties has its footprint subtracted
 * directly.
 */
package com.zenvonia.clashofclans.fog;

import com.zenvonia.clashofclans.logic.combat.AttackType;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.building.StorageDefinition;
import com.zenvonia.clashofclans.game.building.impl.FogGenerator;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.game.grid.CoordinateX;
import com.zenvonia.clashofclans.game.grid.CoordinateY;
import com.zenvonia.clashofclans.game.grid.SizeTable;
import com.zenvonia.clashofclans.model.level.BuildingLevel;
import com.zenvonia.clashofclans.game.level.Overlay;
import com.zenvonia.clashofclans.storage.ResourceStorage;
import com.zenvonia.clashofclans.storage.StorageListener;
import com.zenvonia.clashofclans.game.vision.VisionSource;
import com.zenvonia.clashofclans.util.CollectionUtils;
import com.zenvonia.clashofclans.util.Resettable;

import java.util.List;

/**
 * Reset comes from Resettable, storage callbacks from StorageListener, and the BuildingLevel
 * callback is the one that marks the counts stale.
 */
public class FogVisibility implements Resettable, StorageListener, Overlay {
    // 尺寸 3 生成器的覆盖区
    private static final byte[] groundRadius3Offsets = {
        packOffset(-2, -1), packOffset(-2, 0), packOffset(-2, 1), packOffset(-2, 2),
        packOffset(-1, -2), packOffset(-1, -1), packOffset(-1, 0), packOffset(-1, 1), packOffset(-1, 2), packOffset(-1, 3),
        packOffset(0, -2), packOffset(0, -1), packOffset(0, 0), packOffset(0, 1), packOffset(0, 2), packOffset(0, 3),
        packOffset(1, -2), packOffset(1, -1), packOffset(1, 0), packOffset(1, 1), packOffset(1, 2), packOffset(1, 3),
        packOffset(2, -2), packOffset(2, -1), packOffset(2, 0), packOffset(2, 1), packOffset(2, 2), packOffset(2, 3),
        packOffset(3, -1), packOffset(3, 0), packOffset(3, 1), packOffset(3, 2)
    };
    // 尺寸 4 生成器的覆盖区
    private static final byte[] groundRadius4Offsets = {
        packOffset(-3, -1), packOffset(-3, 0), packOffset(-3, 1), packOffset(-3, 2),
        packOffset(-2, -2), packOffset(-2, -1), packOffset(-2, 0), packOffset(-2, 1), packOffset(-2, 2), packOffset(-2, 3),
        packOffset(-1, -3), packOffset(-1, -2), packOffset(-1, -1), packOffset(-1, 0), packOffset(-1, 1), packOffset(-1, 2), packOffset(-1, 3), packOffset(-1, 4),
        packOffset(0, -3), packOffset(0, -2), packOffset(0, -1), packOffset(0, 0), packOffset(0, 1), packOffset(0, 2), packOffset(0, 3), packOffset(0, 4),
        packOffset(1, -3), packOffset(1, -2), packOffset(1, -1), packOffset(1, 0), packOffset(1, 1), packOffset(1, 2), packOffset(1, 3), packOffset(1, 4),
        packOffset(2, -3), packOffset(2, -2), packOffset(2, -1), packOffset(2, 0), packOffset(2, 1), packOffset(2, 2), packOffset(2, 3), packOffset(2, 4),
        packOffset(3, -2), packOffset(3, -1), packOffset(3, 0), packOffset(3, 1), packOffset(3, 2), packOffset(3, 3),
        packOffset(4, -1), packOffset(4, 0), packOffset(4, 1), packOffset(4, 2)
    };
    // 尺寸 5 生成器的覆盖区
    private static final byte[] groundRadius5Offsets = {
        packOffset(-4, -1), packOffset(-4, 0), packOffset(-4, 1), packOffset(-4, 2),
        packOffset(-3, -3), packOffset(-3, -2), packOffset(-3, -1), packOffset(-3, 0), packOffset(-3, 1), packOffset(-3, 2), packOffset(-3, 3), packOffset(-3, 4),
        packOffset(-2, -3), packOffset(-2, -2), packOffset(-2, -1), packOffset(-2, 0), packOffset(-2, 1), packOffset(-2, 2), packOffset(-2, 3), packOffset(-2, 4),
        packOffset(-1, -4), packOffset(-1, -3), packOffset(-1, -2), packOffset(-1, -1), packOffset(-1, 0), packOffset(-1, 1), packOffset(-1, 2), packOffset(-1, 3), packOffset(-1, 4), packOffset(-1, 5),
        packOffset(0, -4), packOffset(0, -3), packOffset(0, -2), packOffset(0, -1), packOffset(0, 0), packOffset(0, 1), packOffset(0, 2), packOffset(0, 3), packOffset(0, 4), packOffset(0, 5),
        packOffset(1, -4), packOffset(1, -3), packOffset(1, -2), packOffset(1, -1), packOffset(1, 0), packOffset(1, 1), packOffset(1, 2), packOffset(1, 3), packOffset(1, 4), packOffset(1, 5),
        packOffset(2, -4), packOffset(2, -3), packOffset(2, -2), packOffset(2, -1), packOffset(2, 0), packOffset(2, 1), packOffset(2, 2), packOffset(2, 3), packOffset(2, 4), packOffset(2, 5),
        packOffset(3, -3), packOffset(3, -2), packOffset(3, -1), packOffset(3, 0), packOffset(3, 1), packOffset(3, 2), packOffset(3, 3), packOffset(3, 4),
        packOffset(4, -3), packOffset(4, -2), packOffset(4, -1), packOffset(4, 0), packOffset(4, 1), packOffset(4, 2), packOffset(4, 3), packOffset(4, 4),
        packOffset(5, -1), packOffset(5, 0), packOffset(5, 1), packOffset(5, 2)
    };
    // 尺寸 6 生成器的覆盖区
    private static final byte[] groundRadius6Offsets = {
        packOffset(-5, -1), packOffset(-5, 0), packOffset(-5, 1), packOffset(-5, 2),
        packOffset(-4, -3), packOffset(-4, -2), packOffset(-4, -1), packOffset(-4, 0), packOffset(-4, 1), packOffset(-4, 2), packOffset(-4, 3), packOffset(-4, 4),
        packOffset(-3, -4), packOffset(-3, -3), packOffset(-3, -2), packOffset(-3, -1), packOffset(-3, 0), packOffset(-3, 1), packOffset(-3, 2), packOffset(-3, 3), packOffset(-3, 4), packOffset(-3, 5),
        packOffset(-2, -4), packOffset(-2, -3), packOffset(-2, -2), packOffset(-2, -1), packOffset(-2, 0), packOffset(-2, 1), packOffset(-2, 2), packOffset(-2, 3), packOffset(-2, 4), packOffset(-2, 5),
        packOffset(-1, -5), packOffset(-1, -4), packOffset(-1, -3), packOffset(-1, -2), packOffset(-1, -1), packOffset(-1, 0), packOffset(-1, 1), packOffset(-1, 2), packOffset(-1, 3), packOffset(-1, 4), packOffset(-1, 5), packOffset(-1, 6),
        packOffset(0, -5), packOffset(0, -4), packOffset(0, -3), packOffset(0, -2), packOffset(0, -1), packOffset(0, 0), packOffset(0, 1), packOffset(0, 2), packOffset(0, 3), packOffset(0, 4), packOffset(0, 5), packOffset(0, 6),
        packOffset(1, -5), packOffset(1, -4), packOffset(1, -3), packOffset(1, -2), packOffset(1, -1), packOffset(1, 0), packOffset(1, 1), packOffset(1, 2), packOffset(1, 3), packOffset(1, 4), packOffset(1, 5), packOffset(1, 6),
        packOffset(2, -5), packOffset(2, -4), packOffset(2, -3), packOffset(2, -2), packOffset(2, -1), packOffset(2, 0), packOffset(2, 1), packOffset(2, 2), packOffset(2, 3), packOffset(2, 4), packOffset(2, 5), packOffset(2, 6),
        packOffset(3, -4), packOffset(3, -3), packOffset(3, -2), packOffset(3, -1), packOffset(3, 0), packOffset(3, 1), packOffset(3, 2), packOffset(3, 3), packOffset(3, 4), packOffset(3, 5),
        packOffset(4, -4), packOffset(4, -3), packOffset(4, -2), packOffset(4, -1), packOffset(4, 0), packOffset(4, 1), packOffset(4, 2), packOffset(4, 3), packOffset(4, 4), packOffset(4, 5),
        packOffset(5, -3), packOffset(5, -2), packOffset(5, -1), packOffset(5, 0), packOffset(5, 1), packOffset(5, 2), packOffset(5, 3), packOffset(5, 4),
        packOffset(6, -1), packOffset(6, 0), packOffset(6, 1), packOffset(6, 2)
    };
    // 尺寸 7 生成器的覆盖区
    private static final byte[] groundRadius7Offsets = {
        packOffset(-6, -2), packOffset(-6, -1), packOffset(-6, 0), packOffset(-6, 1), packOffset(-6, 2), packOffset(-6, 3),
        packOffset(-5, -3), packOffset(-5, -2), packOffset(-5, -1), packOffset(-5, 0), packOffset(-5, 1), packOffset(-5, 2), packOffset(-5, 3), packOffset(-5, 4),
        packOffset(-4, -4), packOffset(-4, -3), packOffset(-4, -2), packOffset(-4, -1), packOffset(-4, 0), packOffset(-4, 1), packOffset(-4, 2), packOffset(-4, 3), packOffset(-4, 4), packOffset(-4, 5),
        packOffset(-3, -5), packOffset(-3, -4), packOffset(-3, -3), packOffset(-3, -2), packOffset(-3, -1), packOffset(-3, 0), packOffset(-3, 1), packOffset(-3, 2), packOffset(-3, 3), packOffset(-3, 4), packOffset(-3, 5), packOffset(-3, 6),
        packOffset(-2, -6), packOffset(-2, -5), packOffset(-2, -4), packOffset(-2, -3), packOffset(-2, -2), packOffset(-2, -1), packOffset(-2, 0), packOffset(-2, 1), packOffset(-2, 2), packOffset(-2, 3), packOffset(-2, 4), packOffset(-2, 5), packOffset(-2, 6), packOffset(-2, 7),
        packOffset(-1, -6), packOffset(-1, -5), packOffset(-1, -4), packOffset(-1, -3), packOffset(-1, -2), packOffset(-1, -1), packOffset(-1, 0), packOffset(-1, 1), packOffset(-1, 2), packOffset(-1, 3), packOffset(-1, 4), packOffset(-1, 5), packOffset(-1, 6), packOffset(-1, 7),
        packOffset(0, -6), packOffset(0, -5), packOffset(0, -4), packOffset(0, -3), packOffset(0, -2), packOffset(0, -1), packOffset(0, 0), packOffset(0, 1), packOffset(0, 2), packOffset(0, 3), packOffset(0, 4), packOffset(0, 5), packOffset(0, 6), packOffset(0, 7),
        packOffset(1, -6), packOffset(1, -5), packOffset(1, -4), packOffset(1, -3), packOffset(1, -2), packOffset(1, -1), packOffset(1, 0), packOffset(1, 1), packOffset(1, 2), packOffset(1, 3), packOffset(1, 4), packOffset(1, 5), packOffset(1, 6), packOffset(1, 7),
        packOffset(2, -6), packOffset(2, -5), packOffset(2, -4), packOffset(2, -3), packOffset(2, -2), packOffset(2, -1), packOffset(2, 0), packOffset(2, 1), packOffset(2, 2), packOffset(2, 3), packOffset(2, 4), packOffset(2, 5), packOffset(2, 6), packOffset(2, 7),
        packOffset(3, -6), packOffset(3, -5), packOffset(3, -4), packOffset(3, -3), packOffset(3, -2), packOffset(3, -1), packOffset(3, 0), packOffset(3, 1), packOffset(3, 2), packOffset(3, 3), packOffset(3, 4), packOffset(3, 5), packOffset(3, 6), packOffset(3, 7),
        packOffset(4, -5), packOffset(4, -4), packOffset(4, -3), packOffset(4, -2), packOffset(4, -1), packOffset(4, 0), packOffset(4, 1), packOffset(4, 2), packOffset(4, 3), packOffset(4, 4), packOffset(4, 5), packOffset(4, 6),
        packOffset(5, -4), packOffset(5, -3), packOffset(5, -2), packOffset(5, -1), packOffset(5, 0), packOffset(5, 1), packOffset(5, 2), packOffset(5, 3), packOffset(5, 4), packOffset(5, 5),
        packOffset(6, -3), packOffset(6, -2), packOffset(6, -1), packOffset(6, 0), packOffset(6, 1), packOffset(6, 2), packOffset(6, 3), packOffset(6, 4),
        packOffset(7, -2), packOffset(7, -1), packOffset(7, 0), packOffset(7, 1), packOffset(7, 2), packOffset(7, 3)
    };
    // 地面可见度 2 的清除区
    private static final byte[] fogRadius2Offsets = {
        packOffset(0, -2), packOffset(0, -1),
        packOffset(1, -3), packOffset(1, -2), packOffset(1, -1), packOffset(1, 0),
        packOffset(2, -3), packOffset(2, -2), packOffset(2, -1), packOffset(2, 0),
        packOffset(3, -2), packOffset(3, -1)
    };
    // 地面可见度 3 的清除区
    private static final byte[] fogRadius3Offsets = {
        packOffset(-1, -3), packOffset(-1, -2), packOffset(-1, -1), packOffset(-1, 0),
        packOffset(0, -4), packOffset(0, -3), packOffset(0, -2), packOffset(0, -1), packOffset(0, 0), packOffset(0, 1),
        packOffset(1, -4), packOffset(1, -3), packOffset(1, -2), packOffset(1, -1), packOffset(1, 0), packOffset(1, 1),
        packOffset(2, -4), packOffset(2, -3), packOffset(2, -2), packOffset(2, -1), packOffset(2, 0), packOffset(2, 1),
        packOffset(3, -4), packOffset(3, -3), packOffset(3, -2), packOffset(3, -1), packOffset(3, 0), packOffset(3, 1),
        packOffset(4, -3), packOffset(4, -2), packOffset(4, -1), packOffset(4, 0)
    };
    // 地面可见度 4 的清除区
    private static final byte[] fogRadius4Offsets = {
        packOffset(-2, -3), packOffset(-2, -2), packOffset(-2, -1), packOffset(-2, 0),
        packOffset(-1, -4), packOffset(-1, -3), packOffset(-1, -2), packOffset(-1, -1), packOffset(-1, 0), packOffset(-1, 1),
        packOffset(0, -5), packOffset(0, -4), packOffset(0, -3), packOffset(0, -2), packOffset(0, -1), packOffset(0, 0), packOffset(0, 1), packOffset(0, 2),
        packOffset(1, -5), packOffset(1, -4), packOffset(1, -3), packOffset(1, -2), packOffset(1, -1), packOffset(1, 0), packOffset(1, 1), packOffset(1, 2),
        packOffset(2, -5), packOffset(2, -4), packOffset(2, -3), packOffset(2, -2), packOffset(2, -1), packOffset(2, 0), packOffset(2, 1), packOffset(2, 2),
        packOffset(3, -5), packOffset(3, -4), packOffset(3, -3), packOffset(3, -2), packOffset(3, -1), packOffset(3, 0), packOffset(3, 1), packOffset(3, 2),
        packOffset(4, -4), packOffset(4, -3), packOffset(4, -2), packOffset(4, -1), packOffset(4, 0), packOffset(4, 1),
        packOffset(5, -3), packOffset(5, -2), packOffset(5, -1), packOffset(5, 0)
    };
    // 地面可见度 5 的清除区
    private static final byte[] fogRadius5Offsets = {
        packOffset(-3, -3), packOffset(-3, -2), packOffset(-3, -1), packOffset(-3, 0),
        packOffset(-2, -5), packOffset(-2, -4), packOffset(-2, -3), packOffset(-2, -2), packOffset(-2, -1), packOffset(-2, 0), packOffset(-2, 1), packOffset(-2, 2),
        packOffset(-1, -5), packOffset(-1, -4), packOffset(-1, -3), packOffset(-1, -2), packOffset(-1, -1), packOffset(-1, 0), packOffset(-1, 1), packOffset(-1, 2),
        packOffset(0, -6), packOffset(0, -5), packOffset(0, -4), packOffset(0, -3), packOffset(0, -2), packOffset(0, -1), packOffset(0, 0), packOffset(0, 1), packOffset(0, 2), packOffset(0, 3),
        packOffset(1, -6), packOffset(1, -5), packOffset(1, -4), packOffset(1, -3), packOffset(1, -2), packOffset(1, -1), packOffset(1, 0), packOffset(1, 1), packOffset(1, 2), packOffset(1, 3),
        packOffset(2, -6), packOffset(2, -5), packOffset(2, -4), packOffset(2, -3), packOffset(2, -2), packOffset(2, -1), packOffset(2, 0), packOffset(2, 1), packOffset(2, 2), packOffset(2, 3),
        packOffset(3, -6), packOffset(3, -5), packOffset(3, -4), packOffset(3, -3), packOffset(3, -2), packOffset(3, -1), packOffset(3, 0), packOffset(3, 1), packOffset(3, 2), packOffset(3, 3),
        packOffset(4, -5), packOffset(4, -4), packOffset(4, -3), packOffset(4, -2), packOffset(4, -1), packOffset(4, 0), packOffset(4, 1), packOffset(4, 2),
        packOffset(5, -5), packOffset(5, -4), packOffset(5, -3), packOffset(5, -2), packOffset(5, -1), packOffset(5, 0), packOffset(5, 1), packOffset(5, 2),
        packOffset(6, -3), packOffset(6, -2), packOffset(6, -1), packOffset(6, 0)
    };
    // 空中可见度 3 的清除区
    private static final byte[] airRadius3Offsets = {
        packOffset(-2, -2), packOffset(-2, -1), packOffset(-2, 0), packOffset(-2, 1),
        packOffset(-1, -3), packOffset(-1, -2), packOffset(-1, -1), packOffset(-1, 0), packOffset(-1, 1), packOffset(-1, 2),
        packOffset(0, -3), packOffset(0, -2), packOffset(0, -1), packOffset(0, 0), packOffset(0, 1), packOffset(0, 2),
        packOffset(1, -3), packOffset(1, -2), packOffset(1, -1), packOffset(1, 0), packOffset(1, 1), packOffset(1, 2),
        packOffset(2, -3), packOffset(2, -2), packOffset(2, -1), packOffset(2, 0), packOffset(2, 1), packOffset(2, 2),
        packOffset(3, -2), packOffset(3, -1), packOffset(3, 0), packOffset(3, 1)
    };
    // 空中可见度 4 的清除区
    private static final byte[] airRadius4Offsets = {
        packOffset(-3, -2), packOffset(-3, -1), packOffset(-3, 0), packOffset(-3, 1),
        packOffset(-2, -3), packOffset(-2, -2), packOffset(-2, -1), packOffset(-2, 0), packOffset(-2, 1), packOffset(-2, 2),
        packOffset(-1, -4), packOffset(-1, -3), packOffset(-1, -2), packOffset(-1, -1), packOffset(-1, 0), packOffset(-1, 1), packOffset(-1, 2), packOffset(-1, 3),
        packOffset(0, -4), packOffset(0, -3), packOffset(0, -2), packOffset(0, -1), packOffset(0, 0), packOffset(0, 1), packOffset(0, 2), packOffset(0, 3),
        packOffset(1, -4), packOffset(1, -3), packOffset(1, -2), packOffset(1, -1), packOffset(1, 0), packOffset(1, 1), packOffset(1, 2), packOffset(1, 3),
        packOffset(2, -4), packOffset(2, -3), packOffset(2, -2), packOffset(2, -1), packOffset(2, 0), packOffset(2, 1), packOffset(2, 2), packOffset(2, 3),
        packOffset(3, -3), packOffset(3, -2), packOffset(3, -1), packOffset(3, 0), packOffset(3, 1), packOffset(3, 2),
        packOffset(4, -2), packOffset(4, -1), packOffset(4, 0), packOffset(4, 1)
    };
    // 空中可见度 5 的清除区
    private static final byte[] airRadius5Offsets = {
        packOffset(-4, -2), packOffset(-4, -1), packOffset(-4, 0), packOffset(-4, 1),
        packOffset(-3, -4), packOffset(-3, -3), packOffset(-3, -2), packOffset(-3, -1), packOffset(-3, 0), packOffset(-3, 1), packOffset(-3, 2), packOffset(-3, 3),
        packOffset(-2, -4), packOffset(-2, -3), packOffset(-2, -2), packOffset(-2, -1), packOffset(-2, 0), packOffset(-2, 1), packOffset(-2, 2), packOffset(-2, 3),
        packOffset(-1, -5), packOffset(-1, -4), packOffset(-1, -3), packOffset(-1, -2), packOffset(-1, -1), packOffset(-1, 0), packOffset(-1, 1), packOffset(-1, 2), packOffset(-1, 3), packOffset(-1, 4),
        packOffset(0, -5), packOffset(0, -4), packOffset(0, -3), packOffset(0, -2), packOffset(0, -1), packOffset(0, 0), packOffset(0, 1), packOffset(0, 2), packOffset(0, 3), packOffset(0, 4),
        packOffset(1, -5), packOffset(1, -4), packOffset(1, -3), packOffset(1, -2), packOffset(1, -1), packOffset(1, 0), packOffset(1, 1), packOffset(1, 2), packOffset(1, 3), packOffset(1, 4),
        packOffset(2, -5), packOffset(2, -4), packOffset(2, -3), packOffset(2, -2), packOffset(2, -1), packOffset(2, 0), packOffset(2, 1), packOffset(2, 2), packOffset(2, 3), packOffset(2, 4),
        packOffset(3, -4), packOffset(3, -3), packOffset(3, -2), packOffset(3, -1), packOffset(3, 0), packOffset(3, 1), packOffset(3, 2), packOffset(3, 3),
        packOffset(4, -4), packOffset(4, -3), packOffset(4, -2), packOffset(4, -1), packOffset(4, 0), packOffset(4, 1), packOffset(4, 2), packOffset(4, 3),
        packOffset(5, -2), packOffset(5, -1), packOffset(5, 0), packOffset(5, 1)
    };
    // 空中可见度 6 的清除区
    private static final byte[] airRadius6Offsets = {
        packOffset(-5, -2), packOffset(-5, -1), packOffset(-5, 0), packOffset(-5, 1),
        packOffset(-4, -4), packOffset(-4, -3), packOffset(-4, -2), packOffset(-4, -1), packOffset(-4, 0), packOffset(-4, 1), packOffset(-4, 2), packOffset(-4, 3),
        packOffset(-3, -5), packOffset(-3, -4), packOffset(-3, -3), packOffset(-3, -2), packOffset(-3, -1), packOffset(-3, 0), packOffset(-3, 1), packOffset(-3, 2), packOffset(-3, 3), packOffset(-3, 4),
        packOffset(-2, -5), packOffset(-2, -4), packOffset(-2, -3), packOffset(-2, -2), packOffset(-2, -1), packOffset(-2, 0), packOffset(-2, 1), packOffset(-2, 2), packOffset(-2, 3), packOffset(-2, 4),
        packOffset(-1, -6), packOffset(-1, -5), packOffset(-1, -4), packOffset(-1, -3), packOffset(-1, -2), packOffset(-1, -1), packOffset(-1, 0), packOffset(-1, 1), packOffset(-1, 2), packOffset(-1, 3), packOffset(-1, 4), packOffset(-1, 5),
        packOffset(0, -6), packOffset(0, -5), packOffset(0, -4), packOffset(0, -3), packOffset(0, -2), packOffset(0, -1), packOffset(0, 0), packOffset(0, 1), packOffset(0, 2), packOffset(0, 3), packOffset(0, 4), packOffset(0, 5),
        packOffset(1, -6), packOffset(1, -5), packOffset(1, -4), packOffset(1, -3), packOffset(1, -2), packOffset(1, -1), packOffset(1, 0), packOffset(1, 1), packOffset(1, 2), packOffset(1, 3), packOffset(1, 4), packOffset(1, 5),
        packOffset(2, -6), packOffset(2, -5), packOffset(2, -4), packOffset(2, -3), packOffset(2, -2), packOffset(2, -1), packOffset(2, 0), packOffset(2, 1), packOffset(2, 2), packOffset(2, 3), packOffset(2, 4), packOffset(2, 5),
        packOffset(3, -5), packOffset(3, -4), packOffset(3, -3), packOffset(3, -2), packOffset(3, -1), packOffset(3, 0), packOffset(3, 1), packOffset(3, 2), packOffset(3, 3), packOffset(3, 4),
        packOffset(4, -5), packOffset(4, -4), packOffset(4, -3), packOffset(4, -2), packOffset(4, -1), packOffset(4, 0), packOffset(4, 1), packOffset(4, 2), packOffset(4, 3), packOffset(4, 4),
        packOffset(5, -4), packOffset(5, -3), packOffset(5, -2), packOffset(5, -1), packOffset(5, 0), packOffset(5, 1), packOffset(5, 2), packOffset(5, 3),
        packOffset(6, -2), packOffset(6, -1), packOffset(6, 0), packOffset(6, 1)
    };

    /**
     * Generator footprints, indexed by size minus 3, so sizes 3 through 7 map to entries 0 to 4.
     * Only rebuildCounts and onEmpty read them, to add or remove a generator's coverage.
     */
    private static final byte[][] radius3Tables = {
        groundRadius3Offsets, groundRadius4Offsets,
        groundRadius5Offsets, groundRadius6Offsets, groundRadius7Offsets
    };
    /**
     * Ground reveal shapes, indexed by visibility minus 2, so visibilities 2 through 5 are valid.
     * For example, visibility 2 selects fogRadius2Offsets: 12 cells with x from 0 to 3 and y from
     * -3 to 0, relative to the source tile.
     */
    private static final byte[][] radius2Tables = {
        fogRadius2Offsets, fogRadius3Offsets, fogRadius4Offsets, fogRadius5Offsets
    };
    /**
     * Air reveal shapes, indexed by visibility minus 3, so visibilities 3 through 6 are valid. The
     * same visibility therefore lands one index lower here than in radius2Tables.
     */
    private static final byte[][] airTables = {
        airRadius3Offsets, airRadius4Offsets, airRadius5Offsets, airRadius6Offsets
    };

    /**
     * Counts cover coordinates -26 to 25 on each axis, and a cell's index is its coordinate plus
     * FOG_GRID_HALF, so -26 maps to 0 and 25 maps to 51.
     */
    private static final int FOG_GRID_SIZE = 52;
    private static final int FOG_GRID_HALF = 26;
    /**
     * Shift from a source tile to its memo-grid index: tile -22 maps to 0 and tile 21 maps to 43,
     * so sources must lie in -22..21 on both axes.
     */
    private static final int FOG_ORIGIN_SHIFT = 22;
    private static final int VIS_GRID_SIZE = 44;

    /**
     * Kept in registration order. A building added twice appears twice and is counted twice by
     * rebuildCounts; removeGenerator drops only one occurrence.
     */
    private final List<FogGenerator> generators = CollectionUtils.newList();
    /**
     * Number of generator footprints covering each cell. Zero means visible. A cell can drop below
     * zero when onEmpty decrements a cell that a reveal has already zeroed, and it still reads as
     * visible.
     */
    private final byte[][] fogCounts;
    /**
     * Highest visibility applied at each ground source tile since the memo grids were last
     * cleared; 0 means no reveal has been applied there.
     */
    private final byte[][] groundGrid;
    /**
     * Same as groundGrid, for air sources.
     */
    private final byte[][] airGrid;

    /**
     * Set to false whenever the generator list or a generator's level changes. onEmpty patches
     * counts only while this is true.
     */
    private boolean cacheValid;
    /**
     * Set by any reveal that was applied, so the next rebuild knows the memo grids hold entries
     * that must be cleared.
     */
    private boolean gridsDirty;

    /**
     * All arrays start at zero and cacheValid starts false, so the first refreshIfStale performs a
     * full rebuild.
     */
    public FogVisibility() {
        fogCounts = new byte[FOG_GRID_SIZE][FOG_GRID_SIZE];
        groundGrid = new byte[VIS_GRID_SIZE][VIS_GRID_SIZE];
        airGrid = new byte[VIS_GRID_SIZE][VIS_GRID_SIZE];
    }

    /**
     * Call this before applying reveals. A rebuild overwrites every count, so reveals applied
     * earlier are lost when the counts are stale.
     */
    public void refreshIfStale() {
        if (!cacheValid) {
            rebuildCounts();
            cacheValid = true;
        }
    }

    /**
     * Has no bounds check: x and y must be in -26..25, or the array access throws
     * ArrayIndexOutOfBoundsException.
     */
    public boolean isCovered(final int x, final int y) {
        return fogCounts[x + FOG_GRID_HALF][y + FOG_GRID_HALF] > 0;
    }

    /**
     * Converts the source's position to tile coordinates and its visibility through SizeTable,
     * then leaves the reveal and memo logic to setCellLevel.
     */
    public void applyGenerator(final VisionSource generator) {
        setCellLevel(generator.getAttackType(), CoordinateX.toTile(generator.getX()), CoordinateY.toTile(generator.getY()), SizeTable.sizeOf(generator.getVisibility()));
    }

    private static boolean isFogGenerator(final StorageDefinition building) {
        return building.getType() == BuildingType.FogGenerator;
    }

    /**
     * Zeroes the counts only. cacheValid stays true, so every tile reads visible until something
     * marks the counts stale. The memo grids are untouched, so later reveals at the same tiles are
     * still skipped.
     */
    public void clearCounts() {
        final byte[][] counts = fogCounts;
        for (int i = 0; i < FOG_GRID_SIZE; i++) {
            final byte[] row = counts[i];
            for (int j = 0; j < FOG_GRID_SIZE; j++) {
                row[j] = 0;
            }
        }
    }

    /**
     * Full recount from the generator list. Each generator's footprint must fall inside -26..25 on
     * both axes, because the cells are indexed without bounds checks.
     */
    private void rebuildCounts() {
        // 清空覆盖计数
        final byte[][] counts = fogCounts;
        for (int i = 0; i < FOG_GRID_SIZE; i++) {
            final byte[] row = counts[i];
            for (int j = 0; j < FOG_GRID_SIZE; j++) {
                row[j] = 0;
            }
        }

        final int count = generators.size();
        // j counts the generators still to visit while i walks forward through the list. The loop
        // breaks when j was already 0, so an empty list exits at once.
        for (int i = 0, j = count; ; ) {
            if (j-- != 0) {
                final FogGenerator generator = generators.get(i);
                i++;
                // A size of 0 or less contributes no coverage. Positive sizes must be 3 through 7
                // to index radius3Tables.
                final int radiusF = SizeTable.sizeOf(generator.getSize());
                if (radiusF > 0) {
                    final int originX = generator.getPosition().getX();
                    final int originY = generator.getPosition().getY();
                    for (byte offset : radius3TableFor(radiusF)) {
                        // Decodes a packed offset. For example, the packed value 30 is
                        // packOffset(1, -2): 30 >> 4 gives 1; 30 << 28 moves the low nibble 1110
                        // to the top bits, and the arithmetic >> 28 sign-extends it to -2.
                        final int packedX = originX + (offset >> 4);
                        final int packedY = originY + (offset << 28 >> 28);
                        // Each covering generator adds one, so overlapping footprints stack and a
                        // cell stays hidden until every generator covering it is gone. Because the
                        // count is stored as a byte, values above 127 wrap.
                        counts[packedX + FOG_GRID_HALF][packedY + FOG_GRID_HALF] = (byte) (counts[packedX + FOG_GRID_HALF][packedY + FOG_GRID_HALF] + 1);
                    }
                }
            } else {
                break;
            }
        }

        // 重置网格缓存
        if (gridsDirty) {
            // The reveals recorded in the memo grids were just overwritten by the recount, so the
            // grids are cleared. Without this, applyGenerator would skip those sources as already
            // applied and the fog would stay.
            final byte[][] tempGround = groundGrid;
            final byte[][] tempAir = airGrid;
            for (int i = 0; i < VIS_GRID_SIZE; i++) {
                final byte[] row1 = tempGround[i];
                final byte[] row2 = tempAir[i];
                for (int j = 0; j < VIS_GRID_SIZE; j++) {
                    row1[j] = 0;
                    row2[j] = 0;
                }
            }
            // Clears the flag so the next rebuild skips the memo-grid sweep unless another reveal
            // runs first.
            gridsDirty = false;
        }
    }

    /**
     * Reveals around one source tile for one attack type, but only if this visibility beats the
     * one already recorded there. Counts in the shape are set to zero rather than decremented, so
     * a reveal clears cells however many generators cover them.
     */
    private void setCellLevel(final AttackType level, final int packedX, final int packedY, final int visibility) {
        final byte[][] grid = gridFor(level);
        final int gridX = packedX + FOG_ORIGIN_SHIFT;
        final int gridY = packedY + FOG_ORIGIN_SHIFT;
        // Example: the tile already holds 3. A call with visibility 2 or 3 does nothing; a call
        // with 4 clears the visibility-4 shape and records 4.
        if (grid[gridX][gridY] < visibility) {
            final byte[][] counts = fogCounts;
            // Ground visibility must be 2..5 and air visibility 3..6, or the table lookup throws.
            final byte[] offsets = offsetsFor(level, visibility);
            // 当扩展到危险区，使用边界检查
            // 若 packedX 接近中心，则相加后一定在范围内
            if (packedX < -20 || packedX >= 20 || packedY < -20 || packedY >= 20) {
                // Every reveal table's offsets lie within -6..6 on both axes. Near the edge, cells
                // that would fall outside -26..25 are skipped instead of indexing past the array.
                for (final byte offset : offsets) {
                    final int offsetX = packedX + (offset >> 4);
                    final int offsetY = packedY + (offset << 28 >> 28);
                    if (offsetX >= -FOG_GRID_HALF && offsetX < FOG_GRID_HALF && offsetY >= -FOG_GRID_HALF && offsetY < FOG_GRID_HALF) {
                        counts[offsetX + FOG_GRID_HALF][offsetY + FOG_GRID_HALF] = 0;
                    }
                }
            } else {
                // No check is needed here: from -20 the smallest cell is -20 - 6 = -26, and from
                // 19 the largest is 19 + 6 = 25, both inside the count grid.
                for (final byte offset : offsets) {
                    final int offsetX = packedX + (offset >> 4);
                    final int offsetY = packedY + (offset << 28 >> 28);
                    counts[offsetX + FOG_GRID_HALF][offsetY + FOG_GRID_HALF] = 0;
                }
            }
            // Records the new maximum so that equal or weaker reveals at this tile are skipped
            // until the next rebuild clears the grid.
            grid[gridX][gridY] = (byte) visibility;
            gridsDirty = true;
        }
    }

    /**
     * Any AttackType other than Ground or Air throws AssertionError.
     */
    private byte[][] gridFor(final AttackType level) {
        switch (level) {
            case Ground:
                return groundGrid;

            case Air:
                return airGrid;
        }
        throw new AssertionError(level);
    }

    /**
     * Non-fog buildings are ignored. For a fog generator, the counts are only marked stale and do
     * not change until refreshIfStale runs.
     */
    public void addGenerator(final Building building) {
        if (isFogGenerator((StorageDefinition) building)) {
            final FogGenerator generator = (FogGenerator) building;
            generators.add(generator);
            // Registers for the generator's storage events and building events, so that onEmpty
            // and onChanged(BuildingLevel) reach this object.
            generator.getStorage().addListener(this);
            generator.addBuildingListener(this);
            cacheValid = false;
        }
    }

    /**
     * Mirrors addGenerator: unregisters both listeners and marks the counts stale. The generator's
     * coverage disappears at the next rebuild.
     */
    public void removeGenerator(final Building building) {
        if (isFogGenerator((StorageDefinition) building)) {
            final FogGenerator generator = (FogGenerator) building;
            generators.remove(generator);
            generator.getStorage().removeListener(this);
            generator.removeBuildingListener(this);
            cacheValid = false;
        }
    }

    @Override
    public void onChanged(final BuildingLevel level) {
        cacheValid = false;
    }

    /**
     * Storage amount changes do not affect fog; only emptying does.
     */
    @Override
    public void onChanged(final ResourceStorage storage) {
    }

    /**
     * Spending likewise leaves the counts unchanged.
     */
    @Override
    public void onSpent(final ResourceStorage storage) {
    }

    /**
     * When the counts are stale, nothing is done, because the next rebuild recounts from scratch.
     * The generator stays in the list, so a later rebuild adds its footprint back.
     */
    @Override
    public void onEmpty(final ResourceStorage storage) {
        // 计数仍有效时，直接减去该生成器的覆盖
        if (cacheValid) {
            final StorageDefinition def = storage.getDefinition();
            if (isFogGenerator(def)) {
                final FogGenerator generator = (FogGenerator) def;
                final int visibility = SizeTable.sizeOf(generator.getSize());
                if (visibility > 0) {
                    final int originX = generator.getPosition().getX();
                    final int originY = generator.getPosition().getY();
                    for (byte offset : radius3TableFor(visibility)) {
                        // Subtracts the footprint with no bounds check, relying on the same
                        // position range as rebuildCounts. A cell a reveal already zeroed goes to
                        // -1 and still reads as visible.
                        fogCounts[(offset >> 4) + originX + FOG_GRID_HALF][(offset << 28 >> 28) + originY + FOG_GRID_HALF]--;
                    }
                }
            }
        }
    }

    @Override
    public void reset() {
        // Unregisters from every generator before the list is dropped, so that no callbacks arrive
        // for generators this object no longer tracks.
        for (final FogGenerator generator : generators) {
            generator.getStorage().removeListener(this);
            generator.removeBuildingListener(this);
        }
        generators.clear();
        // The counts are not cleared here. The next refreshIfStale rebuilds from the empty list,
        // which leaves every count at zero and also clears the memo grids if any reveal ran.
        cacheValid = false;
    }

    /**
     * Radius 3 maps to index 0. Any value outside 3..7 throws ArrayIndexOutOfBoundsException.
     */
    private static byte[] radius3TableFor(final int radius) {
        return radius3Tables[radius - 3];
    }

    /**
     * Radius 2 maps to index 0. Any value outside 2..5 throws ArrayIndexOutOfBoundsException.
     */
    private static byte[] radius2TableFor(final int radius) {
        return radius2Tables[radius - 2];
    }

    /**
     * Picks the reveal shape for the attack type; any AttackType other than Ground or Air throws
     * AssertionError.
     */
    private static byte[] offsetsFor(final AttackType level, final int visibility) {
        switch (level) {
            case Ground:
                return groundOffsetsFor(visibility);

            case Air:
                return airOffsetsFor(visibility);
        }
        throw new AssertionError(level);
    }

    /**
     * Ground reveal shapes come from radius2Tables, so their valid visibilities start at 2.
     */
    private static byte[] groundOffsetsFor(final int visibility) {
        return radius2TableFor(visibility);
    }

    /**
     * Air reveal shapes start at visibility 3, so visibility minus 3 indexes airTables directly.
     */
    private static byte[] airOffsetsFor(final int visibility) {
        return airTables[visibility - 3];
    }

    // 高 4 位存 x，低 4 位存带符号的 y
    private static byte packOffset(final int x, final int y) {
        // Both x and y must be in -8..7 to survive the 4-bit fields. Example: (-2, 3) gives -32 |
        // 3 = -29 as a byte, and decoding -29 yields x = -29 >> 4 = -2 and y = 3.
        return (byte) ((x << 4) | (y & 15));
    }

    // The fog grid's names for the members above.
    public void recalculate() {
        // Runs the rebuild only when the counts are stale.
        refreshIfStale();
    }

    public boolean isHidden(final int x, final int y) {
        // True while at least one generator footprint still covers the tile and no reveal has
        // zeroed it.
        return isCovered(x, y);
    }

    public void reveal() {
        // Leaves the memo grids and cacheValid unchanged, so it behaves exactly like clearCounts.
        clearCounts();
    }
}
