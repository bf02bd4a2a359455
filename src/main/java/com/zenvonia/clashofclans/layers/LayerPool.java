package com.zenvonia.clashofclans.layers;

import com.zenvonia.clashofclans.r.pools.PoolPreloader;

/** Hands the objects a layer lets go of back to their pools. */
public class LayerPool {

	public void free(Object item) {
		PoolPreloader.releaseObject(item);
	}

	public void b(Object item) {
		free(item);
	}
}
