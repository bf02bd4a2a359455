package com.zenvonia.clashofclans.layers;

import com.zenvonia.common.pool.PoolRegistry;

/** Hands the objects a layer lets go of back to their pools. */
public class LayerPool {

	public void free(Object item) {
		PoolRegistry.free(item);
	}

	public void b(Object item) {
		free(item);
	}
}
