package com.midenix.home.anim;

/**
 * Lottie files of the bottom button in assets, each with its image folder, by index.
 */
public class HomeAnimations {

    public static final String[] animationFiles = {"home_anim_0.json", "home_anim_1.json", "home_anim_2.json"};

    public static final String[] imageFolders = {"home_anim_0/", "home_anim_1/", "home_anim_2/"};
}
