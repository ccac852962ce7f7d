/*
 * Prints a comma-separated list of R.mipmap.firework_01 through firework_60 references, with
 * numbers padded to two digits.
 */
package com.solrivex.snugglelive.utils;

public class GiftTool {
    public static void main(String[] args){
        for(int i=1;i<61;i++){
            String res = "";
            if(i<10){
                res = "0"+i;
            }else{
                res = ""+i;
            }
            System.out.print("R.mipmap.firework_"+res+",");
        }
    }
}
