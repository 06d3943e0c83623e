package com.alvoria.bean;

/** A card of the card bag as the screens list it; the pages carry UsableBean. */
public class CardBagBean {
}
