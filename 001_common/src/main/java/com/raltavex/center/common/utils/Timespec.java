/*
 * Stores a time as whole seconds plus nanoseconds, filled from a buffer, from given values or from
 * the wall clock, and encodes the pair as bytes.
 */
package com.raltavex.center.common.utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.TimeUnit;

public class Timespec {
	
	protected long tvSec;
	protected long tvNSec;
	
	
	
	
	public Timespec(ByteBuffer  bbuf)
	{
		// Switches the caller's buffer to native order and consumes 16 bytes, seconds first.
		bbuf.order(ByteOrder.nativeOrder());
		this.tvSec = bbuf.getLong();
		this.tvNSec = bbuf.getLong();
		
	}
	
	public Timespec(long tvSec,long tvNSec) {
		this.tvSec = tvSec;
		this.tvNSec = tvNSec;
	}
	
	public Timespec()
	{
		init();
	}
	
	public void init(){
		long millis = System.currentTimeMillis();
		this.tvSec = TimeUnit.SECONDS.convert(millis, TimeUnit.MILLISECONDS);
		// Keeps only the sub-second part at millisecond precision, so 1234 ms gives 1 s and
		// 234000000 ns.
		this.tvNSec = TimeUnit.NANOSECONDS.convert(millis % 1000, TimeUnit.MILLISECONDS);
	}
	
	public void tv_nsec(long tv)
	{
		this.tvNSec = tv;
	}
	
	public void tv_sec(long tv)
	{
		this.tvSec = tv;
	}
	
	/**
	 * Nanoseconds come first here, the reverse of the two-value constructor.
	 */
	public void set(long nsTime,long sec)
	{
		this.tvNSec = nsTime;
		this.tvSec = sec;
	}
	
	public byte[] tv_sec()
	{
		// Uses the default big-endian order, unlike bytes(), which is little-endian.
		ByteBuffer bb = ByteBuffer.allocate(8);
		bb.putLong(tvSec);
		return bb.array();
		
	}
	public byte[] tv_nsec()
	{
		ByteBuffer bb = ByteBuffer.allocate(8);
		bb.putLong(tvNSec);
		return bb.array();
	}
	
	public byte[] bytes()
	{
		ByteBuffer bb = ByteBuffer.allocate(16);
		bb.order(ByteOrder.LITTLE_ENDIAN);
		bb.putLong(tvSec);
		bb.putLong(tvNSec);
		return bb.array();
	}
	
	/**
	 * Returns only the nanosecond field, not a full timestamp.
	 */
	public long timestamp(){
		return tvNSec;
	}
	public long times()
	{
		return tvSec;
	}

}
