/*
 * A mutable 2D float vector whose operations change the point in place and return it, so calls can
 * be chained and every holder of the object sees the change.
 */
package de.pellavo.tatanka;

public class TatankaPoint {
float x, y;
	
	public TatankaPoint(float x, float y)
	{
		this.x = x;
		this.y = y;
	}

	public TatankaPoint()
	{
		this.x = 0f;
		this.y = 0f;
	}
	
	TatankaPoint set(float x, float y)
	{
		this.x = x;
		this.y = y;
		return this;
	}
	
	TatankaPoint add(TatankaPoint t)
	{
		x += t.x;
		y += t.y;
		return this;
	}

	TatankaPoint add(float a, float b)
	{
		x += a;
		y += b;
		return this;
	}

	TatankaPoint mul(float f)
	{
		x *= f;
		y *= f;
		return this;
	}

	float length()
	{
		return (float)Math.sqrt(x*x+y*y); 
	}
	
	public TatankaPoint normalize()
	{
		float l = length();
		// A zero vector is returned unchanged rather than divided by zero.
		if(l==0)
			return this;
		x=x/l;
		y=y/l;
		return this;
	}

	public TatankaPoint limit(float max)
	{
		// Scales to length max whether the vector was longer or shorter: (0.3, 0.4) with max 10
		// becomes (6, 8).
		normalize();
		x=x*max;
		y=y*max;
		return this;
	}

	public TatankaPoint subtract(TatankaPoint t2)
	{
		this.x-=t2.x;
		this.y-=t2.y;
		return this;
	}

}
