// Stand-in for the Bukkit API.
package org.bukkit.util;

public class Vector {
	private double x, y, z;
	public Vector(double x, double y, double z){
		this.x = x;
		this.y = y;
		this.z = z;
	}
	public Vector subtract(Vector v){
		x -= v.x;
		y -= v.y;
		z -= v.z;
		return this;
	}
	public Vector normalize(){
		double length = Math.sqrt(x * x + y * y + z * z);
		x /= length;
		y /= length;
		z /= length;
		return this;
	}
	public Vector multiply(double m){
		x *= m;
		y *= m;
		z *= m;
		return this;
	}
	public double getX(){
		return x;
	}
	public double getY(){
		return y;
	}
	public double getZ(){
		return z;
	}
	public Vector setY(double y){
		this.y = y;
		return this;
	}
	@Override
	public String toString(){
		// Parenthesised with spaces in this stub, unlike Bukkit's Vector, which prints x,y,z.
		return "(" + x + ", " + y + ", " + z + ")";
	}
}
