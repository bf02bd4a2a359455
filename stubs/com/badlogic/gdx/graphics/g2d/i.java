// Stand-in for the game engine (libgdx-style): a texture atlas read from a libgdx-style .atlas text file. Without the file, each region
// asked for is a placeholder of its own (64 by 64).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.c.a_2;
import com.badlogic.gdx.graphics.p;
import java.util.*;

public class i {
    private final Map<String, List<k>> regions = new LinkedHashMap<>();
    private final boolean placeholders;

    public i(a_2 file) {
        // libgdx's TextureAtlas throws on a missing pack file instead.
        placeholders = !file.c();
        if (!placeholders) parse(file);
    }

    private void parse(a_2 file) {
        java.io.File dir = file.file().getParentFile();
        p page = null;
        k region = null;
        for (String raw : file.readString().split("\\r?\\n")) {
            String line = raw.trim();
            if (line.isEmpty()) { page = null; region = null; continue; }
            int colon = line.indexOf(':');
            if (colon < 0) {
                if (page == null) {
                    page = new p(new a_2(new java.io.File(dir, line), line));
                } else {
                    region = new k(page, 0, 0, 0, 0);
                    region.a = line;
                    regions.computeIfAbsent(line, n -> new ArrayList<>()).add(region);
                }
                continue;
            }
            String key = line.substring(0, colon).trim();
            if (region == null) {
                // a page's size stands for its image when the image file is missing
                if (key.equals("size") && page.getWidth() == 64 && page.getHeight() == 64) {
                    String[] v = line.substring(colon + 1).split(",");
                    page = new p(Integer.parseInt(v[0].trim()), Integer.parseInt(v[1].trim()));
                }
                continue;
            }
            // Only the older per-line keys are read; libgdx also reads bounds and offsets and
            // applies rotate, so regions using those here keep a zero or unrotated size.
            if (!key.equals("xy") && !key.equals("size") && !key.equals("orig") && !key.equals("offset") && !key.equals("index")) continue;
            String[] v = line.substring(colon + 1).split(",");
            int x = Integer.parseInt(v[0].trim()), y = v.length > 1 ? Integer.parseInt(v[1].trim()) : 0;
            switch (key) {
                case "xy": region.setRegion(x, y, region.r(), region.s()); break;
                case "size": region.setRegion(region.getRegionX(), region.getRegionY(), x, y); region.e = x; region.f = y; break;
                case "orig": region.e = x; region.f = y; break;
                case "offset": region.g = x; region.h = y; break;
                default: region.b = x; break;
            }
        }
    }

    /** findRegion */
    public k a(String name) {
        List<k> list = regions.get(name);
        if (list == null && placeholders) {
            k region = new k(new p(64, 64), 0, 0, 64, 64);
            region.a = name;
            regions.put(name, list = new ArrayList<>(List.of(region)));
        }
        return list == null ? null : list.get(0);
    }
}
