/*
 * For N = 5, 10, up to 100, prints the sum of a per-level amount over levels 0 to N as
 * "sum======N". Each block repeats the same loop from level 0 with its own bound, so each printed
 * sum is computed on its own and covers every lower level.
 */
package com.solrivex.snugglelive.utils;

public class LevelUtils {
    public static void main(String[] args){
        int n5 = 0;
        // The bound is inclusive, so this sum covers levels 0 to 5, six terms.
        for(int i=0;i<=5;i++){
            // The amount is pow(i, 2.33) * 8 * (i/30 + 1), divided by 10, truncated and multiplied
            // by 10, which rounds down to a multiple of 10. For example, i = 2 gives 40.2, which
            // becomes 40, and i = 3 gives 103.5, which becomes 100; levels 0 and 1 add 0, so n5 =
            // 680.
            n5=n5+(int)(Math.pow(i,2.33)*8*(i/30+1)/10)*10;
        }
        System.out.println(n5+"======5");
        int n10 = 0;
        for(int i=0;i<=10;i++){
            n10=n10+(int)(Math.pow(i,2.33)*8*(i/30+1)/10)*10;
        }
        System.out.println(n10+"======10");


        int n15 = 0;
        for(int i=0;i<=15;i++){
            n15=n15+(int)(Math.pow(i,2.33)*8*(i/30+1)/10)*10;
        }
        System.out.println(n15+"======15");

        int n20 = 0;
        for(int i=0;i<=20;i++){
            n20=n20+(int)(Math.pow(i,2.33)*8*(i/30+1)/10)*10;
        }
        System.out.println(n20+"======20");

        int n25 = 0;
        for(int i=0;i<=25;i++){
            n25=n25+(int)(Math.pow(i,2.33)*8*(i/30+1)/10)*10;
        }
        System.out.println(n25+"======25");

        int n30 = 0;
        // From this loop on, level 30 and above are summed. Because i/30 is integer division, the
        // multiplier is 1 below 30, 2 for 30 to 59, 3 for 60 to 89 and 4 from 90, so the amount
        // jumps at each of those levels.
        for(int i=0;i<=30;i++){
            n30=n30+(int)(Math.pow(i,2.33)*8*(i/30+1)/10)*10;
        }
        System.out.println(n30+"======30");


        int n35 = 0;
        for(int i=0;i<=35;i++){
            n35=n35+(int)(Math.pow(i,2.33)*8*(i/30+1)/10)*10;
        }
        System.out.println(n35+"======35");

        int n40 = 0;
        for(int i=0;i<=40;i++){
            n40=n40+(int)(Math.pow(i,2.33)*8*(i/30+1)/10)*10;
        }
        System.out.println(n40+"======40");

        int n45 = 0;
        for(int i=0;i<=45;i++){
            n45=n45+(int)(Math.pow(i,2.33)*8*(i/30+1)/10)*10;
        }
        System.out.println(n45+"======45");

        int n50 = 0;
        for(int i=0;i<=50;i++){
            n50=n50+(int)(Math.pow(i,2.33)*8*(i/30+1)/10)*10;
        }
        System.out.println(n50+"======50");

        int n55 = 0;
        for(int i=0;i<=55;i++){
            n55=n55+(int)(Math.pow(i,2.33)*8*(i/30+1)/10)*10;
        }
        System.out.println(n55+"======55");

        int n60 = 0;
        for(int i=0;i<=60;i++){
            n60=n60+(int)(Math.pow(i,2.33)*8*(i/30+1)/10)*10;
        }
        System.out.println(n60+"======60");


        int n65 = 0;
        for(int i=0;i<=65;i++){
            n65=n65+(int)(Math.pow(i,2.33)*8*(i/30+1)/10)*10;
        }
        System.out.println(n65+"======65");

        int n70 = 0;
        for(int i=0;i<=70;i++){
            n70=n70+(int)(Math.pow(i,2.33)*8*(i/30+1)/10)*10;
        }
        System.out.println(n70+"======70");

        int n75 = 0;
        for(int i=0;i<=75;i++){
            n75=n75+(int)(Math.pow(i,2.33)*8*(i/30+1)/10)*10;
        }
        System.out.println(n75+"======75");


        int n80 = 0;
        for(int i=0;i<=80;i++){
            n80=n80+(int)(Math.pow(i,2.33)*8*(i/30+1)/10)*10;
        }
        System.out.println(n80+"======80");

        int n85 = 0;
        for(int i=0;i<=85;i++){
            n85=n85+(int)(Math.pow(i,2.33)*8*(i/30+1)/10)*10;
        }
        System.out.println(n85+"======85");

        int n90 = 0;
        for(int i=0;i<=90;i++){
            n90=n90+(int)(Math.pow(i,2.33)*8*(i/30+1)/10)*10;
        }
        System.out.println(n90+"======90");
        int n95 = 0;
        for(int i=0;i<=95;i++){
            n95=n95+(int)(Math.pow(i,2.33)*8*(i/30+1)/10)*10;
        }
        System.out.println(n95+"======95");
        int n100 = 0;
        for(int i=0;i<=100;i++){
            n100=n100+(int)(Math.pow(i,2.33)*8*(i/30+1)/10)*10;
        }
        System.out.println(n100+"======100");



    }
}
