/*
 * Holds five order values: a time string, an int duration, an approach string, an int type and a
 * server id. Each value is kept in a plain Serializable field and passes unchanged through its
 * getter and setter. The accessors keep the m prefix (getmTime, setmTime), so bean-style tools see
 * properties named mTime, mDuration and so on.
 */
package com.valbetec.activity.entities;

import java.io.Serializable;

public class OrderCacheEntity implements Serializable
{
    private static final long serialVersionUID = 1L;
    
    
    /**
     * The time is kept as text, so no date parsing or validation happens here.
     */
    private String mTime;
    private int mDuration;
    private String mApproach;
    private int mType;
    private int mServerId;
    
    public String getmApproach()
    {
        return mApproach;
    }
    
    public int getmDuration()
    {
        return mDuration;
    }
    
    public int getmServerId()
    {
        return mServerId;
    }
    
    public String getmTime()
    {
        return mTime;
    }
    
    public int getmType()
    {
        return mType;
    }
    
    public void setmApproach(String approach)
    {
        this.mApproach = approach;
    }
    
    public void setmDuration(int duration)
    {
        this.mDuration = duration;
    }
    
    public void setmServerId(int serverId)
    {
        this.mServerId = serverId;
    }
    
    public void setmTime(String time)
    {
        this.mTime = time;
    }
    
    public void setmType(int type)
    {
        this.mType = type;
    }
    
}
