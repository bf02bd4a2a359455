/*
 * Declares an abstract generic task that adds nothing to ObstacleBody.
 */
package com.zenvonia.clashofclans.game.task;

public abstract class Task<T> extends ObstacleBody<T> {
}
