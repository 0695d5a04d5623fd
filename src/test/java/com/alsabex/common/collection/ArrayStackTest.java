/*
 * Tests a stack kept in an array through push, peek, search, contains, its text form,
 * top-to-bottom iteration and pop. It also checks the exception on popping an empty stack and
 * fail-fast iteration after a push. It checks that serialized and cloned copies can change without
 * touching the original.
 */
package com.alsabex.common.collection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ConcurrentModificationException;
import java.util.EmptyStackException;
import java.util.Iterator;

import org.junit.Test;

public class ArrayStackTest {

    private static ArrayStack<Integer> stackOf123() {
        // Pushed 1, 2, 3, so 3 ends on top.
        ArrayStack<Integer> stack = new ArrayStack<>(0);
        stack.push(1);
        stack.push(2);
        stack.push(3);
        return stack;
    }

    @Test
    public void pushPeekSearchIterateAndPop() {
        ArrayStack<Integer> stack = stackOf123();
        assertEquals(Integer.valueOf(3), stack.peek());
        // search counts from the top starting at 1, so the bottom element of three is at 3, and an
        // absent value gives -1.
        assertEquals(3, stack.search(1));
        assertEquals(-1, stack.search(9));
        assertTrue(stack.contains(2));
        // The text form lists top to bottom, as the iterator does.
        assertEquals("[3, 2, 1]", stack.toString());
        Iterator<Integer> iterator = stack.iterator();
        assertEquals(Integer.valueOf(3), iterator.next());
        assertEquals(Integer.valueOf(2), iterator.next());
        assertEquals(Integer.valueOf(1), iterator.next());
        assertFalse(iterator.hasNext());
        assertEquals(Integer.valueOf(3), stack.pop());
        assertEquals(Integer.valueOf(2), stack.pop());
        assertEquals(Integer.valueOf(1), stack.pop());
        assertTrue(stack.isEmpty());
    }

    @Test(expected = EmptyStackException.class)
    public void popOnEmptyThrows() {
        // Popping a stack with nothing on it throws EmptyStackException rather than returning
        // null.
        new ArrayStack<Integer>().pop();
    }

    @Test(expected = ConcurrentModificationException.class)
    public void pushWhileIteratingFailsFast() {
        ArrayStack<Integer> stack = stackOf123();
        Iterator<Integer> iterator = stack.iterator();
        iterator.next();
        // The push changes the stack after the iterator was made, so the next call to next throws
        // ConcurrentModificationException.
        stack.push(4);
        iterator.next();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void serializedAndClonedCopiesAreIndependent() throws Exception {
        ArrayStack<Integer> stack = stackOf123();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(stack);
        }
        ArrayStack<Integer> read;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            read = (ArrayStack<Integer>) in.readObject();
        }
        ArrayStack<Integer> clone = stack.clone();
        // Both copies get the same checks: same height and contents, then a pop and push on the
        // copy only.
        for (ArrayStack<Integer> copy : new ArrayStack[]{read, clone}) {
            assertEquals(3, copy.height());
            assertArrayEquals(stack.toArray(), copy.toArray());
            copy.pop();
            copy.push(7);
            assertEquals(Integer.valueOf(7), copy.peek());
        }
        // The original still has 3 on top and height 3, so neither copy shares its storage with
        // it.
        assertEquals(Integer.valueOf(3), stack.peek());
        assertEquals(3, stack.height());
    }
}
