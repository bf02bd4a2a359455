package com.zenvonia.clashofclans.model.collect;

import com.zenvonia.clashofclans.model.boost.BoostListener;

/** A mine's view: it hears the mine's boost. */
public interface Collectable extends BoostListener {
}
