package com.zenvonia.clashofclans.render;

import com.zenvonia.clashofclans.sky.SkyRoleType;

/** The render roles (RenderRole's constants) under the name some callers use. */
public interface DrawLayer extends SkyRoleType {
}
