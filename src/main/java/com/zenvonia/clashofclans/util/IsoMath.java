/*
 * Converts between isometric tile coordinates and screen positions. Screen x comes from the sum of
 * the tile x and y, and screen y from their difference, each scaled by a fixed factor; the
 * screenToIso functions invert this exactly. The tile variants add a fixed screen origin, and the
 * AtHeight variants lower y by one y-step per height level. Building helpers read height and tile
 * from a building's position, and toTileX/toTileY also undo the view's anchor and centre on the
 * footprint.
 */
package com.zenvonia.clashofclans.util;

import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.world.building.TilePosition;

public class IsoMath {

    public static float isoToScreenX(float isoX, float isoY) {
            return (isoX + isoY) * 23.6525F;
    }

    public static float isoToScreenY(float isoX, float isoY) {
            return (isoY - isoX) * 16.734F;
    }

    public static float toScreenX(float tileX, float tileY) { return tileToScreenX(tileX, tileY); }

    public static float toScreenY(float tileX, float tileY) { return tileToScreenY(tileX, tileY); }

    public static float screenToIsoX(float screenX, float screenY) {
            // Solves the two forward formulas: with a = x / 23.6525 and b = y / 16.734, isoX = (a
            // - b) / 2 and isoY = (a + b) / 2. Example: tile (1, 0) maps to (23.6525, -16.734),
            // which gives a = 1 and b = -1 and so returns (1, 0).
            return (screenX / 23.6525F - screenY / 16.734F) / 2.0F;
    }

    public static float screenToIsoY(float screenX, float screenY) {
            return (screenX / 23.6525F + screenY / 16.734F) / 2.0F;
    }
    
    public static float tileToScreenX(float isoX, float isoY) {
        return 1022.0F + isoToScreenX(isoX, isoY);
    }

    public static float tileToScreenY(float isoX, float isoY) {
            return 764.4F + isoToScreenY(isoX, isoY);
    }

    public static float screenToTileX(float screenX, float screenY) {
        // The origin offsets are removed before inverting, so converting a tile to screen and back
        // returns the same tile.
        return screenToIsoX(screenX - 1022.0F, screenY - 764.4F);
    }

    public static float screenToTileY(float screenX, float screenY) {
        return screenToIsoY(screenX - 1022.0F, screenY - 764.4F);
    }

    public static float tileToScreenXAtHeight(int height, int isoX, int isoY) {
            // Height only moves a point vertically, so it is unused for x.
            return tileToScreenX(isoX, isoY);
    }

    public static float tileToScreenYAtHeight(int height, int isoX, int isoY) {
            return tileToScreenY(isoX, isoY) - height * 16.734F;
    }

    public static int screenToTileXAtHeight(int height, float screenX, float screenY) {
        // Adds back the height drop from tileToScreenYAtHeight before inverting, then rounds to
        // the nearest whole tile with Math.round.
        return Math.round(screenToTileX(screenX, height * 16.734F + screenY));
    }

    public static int screenToTileYAtHeight(int height, float screenX, float screenY) {
        return Math.round(screenToTileY(screenX, height * 16.734F + screenY));
    }

    public static float buildingToScreenX(Building building) {
            TilePosition pos = building.getPosition();
            return tileToScreenXAtHeight(pos.getHeight(), pos.getTileX(), pos.getTileY());
    }

    public static float buildingToScreenY(Building building) {
            TilePosition position = building.getPosition();
            return tileToScreenYAtHeight(position.getHeight(), position.getTileX(), position.getTileY());
    }

    public static float buildingTileToScreenX(Building building, int isoX, int isoY) {
            return tileToScreenXAtHeight(building.getPosition().getHeight(), isoX, isoY);
    }

    public static float buildingTileToScreenY(Building building, int isoX, int isoY) {
            return tileToScreenYAtHeight(building.getPosition().getHeight(), isoX, isoY);
    }

    public static int screenToBuildingTileX(Building building, float screenX, float screenY) {
        return screenToTileXAtHeight(building.getPosition().getHeight(), screenX, screenY);
    }

    public static int screenToBuildingTileY(Building building, float screenX, float screenY) {
        return screenToTileYAtHeight(building.getPosition().getHeight(), screenX, screenY);
    }

    /** The grid cell of the corner of a building whose view stands at the screen point. */
    public static int toTileX(com.zenvonia.clashofclans.model.entity.Building building, float screenX, float screenY) {
        // The view's anchor is added back to the screen point first. After the grid offset is
        // added, half the footprint size is subtracted using integer division (size 3 gives 1), to
        // reach the corner cell.
        return screenToBuildingTileX(building, screenX + anchor(building, true), screenY + anchor(building, false))
                + com.zenvonia.clashofclans.game.Village.TILE_OFFSET - building.getFootprint().getSize() / 2;
    }

    public static int toTileY(com.zenvonia.clashofclans.model.entity.Building building, float screenX, float screenY) {
        return screenToBuildingTileY(building, screenX + anchor(building, true), screenY + anchor(building, false))
                + com.zenvonia.clashofclans.game.Village.TILE_OFFSET - building.getFootprint().getSize() / 2;
    }

    /** How far the building's view stands from its tile's point (the inverse of BuildingView.updatePosition). */
    private static float anchor(com.zenvonia.clashofclans.model.entity.Building building, boolean x) {
        Object view = building.getView();
        // A building whose view is not a BuildingView, including one with no view, gets no anchor
        // offset.
        if (!(view instanceof com.zenvonia.clashofclans.defense.BuildingView)) return 0f;
        com.zenvonia.clashofclans.defense.BuildingView v = (com.zenvonia.clashofclans.defense.BuildingView) view;
        return x ? v.getAnchorX() : v.getAnchorY();
    }
}
