/*
 * Static helpers for raw ArrayLists that draw, pick or shuffle elements with the shared randomizer
 * from Assets, and find or remove the first element whose runtime class is exactly a given class.
 */
package com.selnoro.feudalia.logic_thread;

import com.selnoro.libgdx.ttm.Assets;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class ArrayListUtils {
	
	/**
	 * Mutates ai_Vector: each draw removes the picked element, so there are no repeats. Asking for
	 * more elements than the list holds makes nextInt get 0 and throw.
	 */
	static public ArrayList randomRemove(
			ArrayList ai_Vector, int ai_CuantosCoger)
	{
		ArrayList v = new ArrayList();
        Random randomGenerator = Assets.getRandomizer();
        
		for (int i = 0; i < ai_CuantosCoger; i++) {
			int index = randomGenerator.nextInt(ai_Vector.size());
			v.add(ai_Vector.get(index));
			ai_Vector.remove(index);
		}
		return (v);
	}
		
	static public int randomIndex(ArrayList ai_Vector) {
        Random randomGenerator = Assets.getRandomizer();
		int index = randomGenerator.nextInt(ai_Vector.size());
		return (index);
	}
	
	/**
	 * Empties ai_Original by moving a random remaining element into the new list until none
	 * remain.
	 */
	static public ArrayList shuffle(ArrayList ai_Original) {
		ArrayList nuevo = new ArrayList();
        Random randomGenerator = Assets.getRandomizer();
        
        while (ai_Original.size() > 0) {
			int index = randomGenerator.nextInt(ai_Original.size());
			Object obj = ai_Original.remove(index);
			nuevo.add(obj);
		}
		return nuevo;
	}

	
	
	static public Object removeClass(ArrayList ai_V, Class ai_Class) {
		Object obj = findClass(ai_V, ai_Class);
		if (obj != null) {
			ai_V.remove(obj);
		}
		return (obj);
	}
	
	static public Object findClass(ArrayList ai_V, Class ai_Class) {
		Iterator it = ai_V.iterator();
		while (it.hasNext()) {
			Object obj = it.next();
			// This is an exact class match, so instances of subclasses are not found.
			if (obj.getClass() == ai_Class) {
				return (obj);
			}
		}
		return (null);
	}

}
