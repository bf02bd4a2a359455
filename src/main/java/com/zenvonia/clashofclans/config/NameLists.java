/*
 * Static word lists, held as public, non-final arrays, so any code can reassign them or change
 * their elements.
 */
package com.zenvonia.clashofclans.config;

/**
 * 人名列表等数据。
 *
 */
public class NameLists {
    /**
     * Some names repeat (Anna, Charlie and Chris each appear twice), so the array's length counts
     * them twice and each takes two indexes. The order is mostly alphabetical but not strictly,
     * since Amanda comes after Alex.
     */
    public static String[] firstNames = {"Aaliyah", "Aaron", "Abigail", "Adalyn", "Adam", "Addison", "Adeline",
            "Adrian", "Aiden", "Alaina", "Alex", "Amanda", "Alexis", "Alice", "Allison", "Alyssa", "Amelia", "Andrew",
            "Anna", "Anna", "Anthony", "Aria", "Arianna", "Asher", "Aubrey", "Audrey", "Austin", "Ava", "Avery", "Bailey",
            "Bella", "Ben", "Blake", "Brayden", "Brody", "Brook", "Caden", "Cadence", "Caleb", "Callie", "Camden", "Cameron",
            "Camilla", "Carol", "Carson", "Carter", "Charlie", "Charlie", "Chase", "Chloe", "Chris", "Chris", "Claire",
            "Clara", "Cole", "Colin", "Colton", "Connor", "Cooper", "Cora", "Daniel", "David", "Declan", "Dominic",
            "Dylan", "Easton", "Elena", "Eli", "Eliana", "Elijah", "Ella", "Ellie", "Elliot", "Emily", "Emma", "Ethan",
            "Eva", "Evan", "Evelyn", "Gabriel", "Gavin", "Gianna", "Grace", "Grayson", "Hailey", "Hannah", "Harper",
            "Henry", "Hudson", "Hunter", "Ian", "Isaac", "Isaiah", "Jack", "Jackson", "Jacob", "James", "Jasmine", "Jason",
            "Jayce", "Jayden", "Jeremy", "John", "Jordan", "Joseph", "Joshua", "Josiah", "Julia", "Julian", "Kaelyn",
            "Kaitlyn", "Kate", "Kayla", "Kaylee", "Keira", "Kennedy", "Kylie", "Landon", "Lauren", "Layla", "Leah", "Leo",
            "Levi", "Liam", "Lila", "Liliana", "Lillian", "Lily", "Lincoln", "Logan", "London", "Lucas", "Lucy", "Luke",
            "Madelyn", "Madison", "Makayla", "Maria", "Mason", "Matthew", "Max", "Maya", "Mia", "Micah", "Michael", "Mila",
            "Miles", "Natalie", "Nate", "Nathan", "Nick", "Noah", "Nolan", "Nora", "Oliver", "Olivia", "Owen", "Paisley",
            "Parker", "Peyton", "Piper", "Reagan", "Riley", "Ryan", "Ryder", "Sadie", "Samuel", "Sarah", "Sean", "Skyler",
            "Sophia", "Sophie", "Stella", "Sydney", "Thomas", "Tristan", "Tyler", "Violet", "Vivian", "William", "Wyatt",
            "Xander", "Xavier", "Zachary", "Zoe"};

    /**
     * Thirty-one entries, listed in alphabetical order.
     */
    public static String[] adjectives = {"Able", "Active", "Adroit", "Alert", "Amiable", "Candid", "Capable", "Careful",
            "Dashing", "Devoted", "Dutiful", "Dynamic", "Earnest", "Frank", "Frugal", "Genteel", "Gentle", "Have",
            "Hearty", "Honest", "Humble", "Just", "Learned", "Liberal", "Logical", "Loyal", "Modest", "Orderly",
            "Precise", "Sincere", "Smart"};

}
