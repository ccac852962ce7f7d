/*
 * Prints 21 samples of a curve at t = 0, 0.05, up to 1: sqrt(0.9t) up to 0.6 at t = 0.4, flat 0.6
 * until 0.8, then rising linearly to 1.0.
 */
package com.solrivex.snugglelive.utils;

public class InterpolatorUtils {
    public static void main(String[] args){
        for(int i=0;i<21;i++){
            float j = (float) i/20.0f;
            if(j<=0.4){
                System.out.println(j*1.5f*Math.pow(0.6f/(j*1.5f),0.5f));
            }else if(j<0.8){
                System.out.println(0.6f);
            }else{
                System.out.println(0.6f +(j-0.8f)*2);
            }
        }
    }
}
