/*
 * Draws a group's children, letting the g pass leave out one chosen child, and after each a(delta)
 * calls a_ with a count read before acting, unless keepVisible is set. The three passes c, b and g
 * share one shape. Alpha is parentAlpha times s().s, and the child array is taken between
 * children.d() and children.e(). Children failing h() or with s().s at or below zero are passed
 * over. In c and b when e_() is false, and in g when u is false, the group's own i() and j() are
 * moved onto each child around that child's call while the group's are held at zero. Only g reads
 * excludedChild and the rectangle s_4.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.math.af;
import com.badlogic.gdx.utils.an;
import com.zenvonia.engine.ui.UiGroup;

/**
 * A group that starts hidden, hides itself again after acting when the count
 * taken before acting is zero (unless <code>keepVisible</code> is set), and can
 * skip one child when drawing its children.
 */
public class ClippedScrollGroup extends UiGroup
{
    /**
     * Checked by reference in g only, so c and b still reach this child. While null, no child is
     * skipped, because every child reaching the check has already had h() called on it.
     */
    private b_2 excludedChild;
    
    /**
     * Read only by a_; when true, no count passed to a_ leads to b(false).
     */
    public boolean keepVisible = false;
    
    public ClippedScrollGroup()
    {
        // Same b(false) call that a_ makes on a count of zero or less.
        b(false);
    }
    
    // +++++++++++++++++++++++++++++++++++++++++++++
    // Overrides
    // +++++++++++++++++++++++++++++++++++++++++++++
    
    @Override
    public void a(h batch, float parentAlpha)
    {
        // Nothing is drawn when the alpha is zero or less or the group is hidden
        if(parentAlpha <= 0f || !h())
               return;
        
        super.a(batch, parentAlpha);
    }
    
    @Override
    public void c(h batch, float parentAlpha)
    {
        if (u) a(batch, v());

        // Each child receives this product rather than parentAlpha; e.g. parentAlpha 0.5 and s().s
        // 0.4 give 0.2.
        float alpha = parentAlpha * s().s;
        an children = y();
        // children.e() is called after this d() on every exit, including the early return below; a
        // new return must keep that pairing, along with the closing if (u) a(batch).
        b_2[] actors = (b_2[])children.d();

        if(alpha <= 0f) { children.e(); if (u) a(batch); return; }
        
        if (e_()) 
        {
            for (int i = 0, n = children.b; i < n; i++) 
            {
                b_2 child = actors[i];
                
                if (!child.h() || child.s().s <= 0) continue;
                
                // Forwarded only when q_3 or p_3 is set; otherwise the child passes the checks but
                // its c is not called.
                if (q_3 || p_3) child.c(batch, alpha);
            }
        } 
        else 
        {
            // The group's values are held at zero for the loop and added to each child instead.
            // For example, group values (10, 20) and child (5, 5) give the child (15, 25) during
            // its call, then (5, 5) again.
            float offsetX = i(), offsetY = j();
            e(0);
            f(0);
            
            for (int i = 0, n = children.b; i < n; i++) 
            {
                b_2 child = actors[i];
                
                if (!child.h() || child.s().s <= 0) continue;
                
                float cx = child.i();
                float cy = child.j();
                child.e(cx + offsetX);
                child.f(cy + offsetY);
                
                if (q_3 || p_3) child.c(batch, alpha);
                child.e(cx);
                child.f(cy);
            }
            
            // Puts back the saved group values; without these two calls the group would be left at
            // zero after drawing.
            e(offsetX);
            f(offsetY);
        }
        
        children.e();
        
        if (u) a(batch);
    }
    
    /**
     * The count is captured before super.a(delta) runs, so a_ sees the earlier value. If it is 2
     * before and 0 after, there is no b(false) this call; only a later call that reads 0
     * beforehand makes it.
     */
    @Override
    public void a(float delta)
    {
        int count = c().b;
        super.a(delta);
        a_(count);
    }
    
    /**
     * Hides this group when the given count is zero or less, unless <code>keepVisible</code> is set.
     * @param size
     */
    @Override
    public void a_(int size)
    {
        if(!keepVisible && size <= 0)
        {
            b(false);
        }
    }
    
    /**
     * The b pass forwards to a child only when p_3 is false. It uses the same alpha, skipping,
     * offset and d()/e() pairing rules as c.
     */
    @Override
    public void b(h batch, float parentAlpha)
    {
        if (u) a(batch, v());

        float alpha = parentAlpha * s().s;
        an children = y();
        b_2[] actors = (b_2[])children.d();

        if(alpha <= 0f) { children.e(); if (u) a(batch); return; }
        
        if (e_()) 
        {
            for (int i = 0, n = children.b; i < n; i++) 
            {
                b_2 child = actors[i];
                
                if (!child.h() || child.s().s <= 0) continue;
                
                if (!p_3) child.b(batch, alpha);
            }
        } 
        else 
        {
            float offsetX = i(), offsetY = j();
            e(0);
            f(0);
            for (int i = 0, n = children.b; i < n; i++) 
            {
                b_2 child = actors[i];
                if (!child.h() || child.s().s <= 0) continue;
                
                float cx = child.i(), cy = child.j();
                child.e(cx + offsetX);
                child.f(cy + offsetY);
                if (!p_3) child.b(batch, alpha);
                child.e(cx);
                child.f(cy);
            }
            e(offsetX);
            f(offsetY);
        }
        
        children.e();
        
        if (u) a(batch);
    }

    /**
     * Draws only children other than excludedChild. With s_4 set, children lying wholly outside
     * its rectangle are also skipped, while children overlapping it only in part are still drawn.
     */
    @Override
    protected void g(h batch, float parentAlpha)
    {
        float alpha = parentAlpha * s().s;
        an children = r_4;
        b_2[] actors = (b_2[])children.d();
        af cullingArea = this.s_4;
        
        if (cullingArea != null)
        {
            // Draw children only if inside culling area.
            float cullLeft = cullingArea.c;
            // The right edge is c plus e and the top is d plus f; e.g. c 0 and e 100 give a
            // horizontal span from 0 to 100.
            float cullRight = cullLeft + cullingArea.e;
            float cullBottom = cullingArea.d;
            float cullTop = cullBottom + cullingArea.f;
            
            if (u)
            {
                for (int i = 0, n = children.b; i < n; i++)
                {
                    b_2 child = actors[i];
                    
                    if (!child.h() || child.s().s <= 0)
                        continue;
                    
                    // Skip the excluded child
                    if(child == excludedChild)
                    {
                        continue;
                    }
                    
                    float cx = child.i(), cy = child.j();
                    
                    // A child starting past either far edge is skipped, e.g. cx 120 against a
                    // right edge of 100.
                    if (cx > cullRight || cy > cullTop)
                        continue;
                    
                    // A child is also skipped when cx plus k() or cy plus l() ends before the near
                    // edge. For example, cx -50 with k() 30 ends at -20, left of a cullLeft of 0.
                    if (cx + child.k() < cullLeft ||
                            child.l() + cy < cullBottom)
                        continue;
                    
                    child.a(batch, alpha);
                }
                
                batch.f();
            }
            else
            {
                float offsetX = i(), offsetY = j();
                e(0);
                f(0);

                for (int i = 0, n = children.b; i < n; i++)
                {
                    b_2 child = actors[i];

                    if (!child.h() || child.s().s <= 0)
                        continue;

                    // Skip the excluded child
                    if(child == excludedChild)
                    {
                        continue;
                    }
                    
                    // The cull test uses the child's own cx and cy, before the saved group values
                    // are added below.
                    float cx = child.i(), cy = child.j();

                    if (cx > cullRight || cy > cullTop)
                        continue;
                    if (cx + child.k() < cullLeft ||
                            child.l() + cy < cullBottom)
                        continue;

                    child.e(cx + offsetX);
                    child.f(cy + offsetY);
                    child.a(batch, alpha);
                    child.e(cx);
                    child.f(cy);
                }

                e(offsetX);
                f(offsetY);
            }
        }
        else
        {
            // No culling, draw all children.
            if (u) for (int i = 0, n = children.b; i < n; i++)
            {
                b_2 child = actors[i];

                if (!child.h() || child.s().s <= 0)
                    continue;
                // Skip the excluded child
                if(child == excludedChild)
                {
                    continue;
                }
                child.a(batch, alpha);
            }
            else
            {
                float offsetX = i(), offsetY = j();
                {
                    e(0);
                    f(0);
                }

                for (int i = 0, n = children.b; i < n; i++)
                {
                    b_2 child = actors[i];

                    if (!child.h() || child.s().s <= 0)
                        continue;
                    // Skip the excluded child
                    if(child == excludedChild)
                    {
                        continue;
                    }
                    {
                        float cx = child.i(), cy = child.j();
                        child.e(cx + offsetX);
                        child.f(cy + offsetY);
                        child.a(batch, alpha);
                        child.e(cx);
                        child.f(cy);
                    }
                }

                e(offsetX);
                f(offsetY);
            }
        }
        
        // Closes the d() call made when the array was taken; g has no early return, so every
        // branch reaches it.
        children.e();
    }
    
    // +++++++++++++++++++++++++++++++++++++++++++++
    // Method API
    // +++++++++++++++++++++++++++++++++++++++++++++
    
    /**
     * Sets a child that is skipped when drawing the children.
     *
     * @param child
     */
    public void setExcludedChild(b_2 child)
    {
        // Replaces any earlier choice; passing null lets g draw every child again.
        this.excludedChild = child;
    }
    
}
