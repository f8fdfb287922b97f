package com.belvitec.supero.ui.activity;

/**
 * Do nothing
 */
class EmptyStub {
}
