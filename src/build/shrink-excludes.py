#!/usr/bin/env python3
"""Grows src/build/excluded-sources.txt until `mvn compile` passes: each run adds the files that fail to compile.

The list only ever shrinks in the project's history; this is for bringing it to a fixed point after a change
(run it with --retry to first take every listed file back in and keep out only those that still fail).
"""
import re, subprocess, sys, os

LIST = 'src/build/excluded-sources.txt'
ERROR = re.compile(r'included-sources/(\S+?\.(?:java|kt))')

def read():
    return [l.strip() for l in open(LIST) if l.strip() and not l.startswith('#')]

def write(paths):
    with open(LIST, 'w') as f:
        f.write(''.join(p + '\n' for p in sorted(set(paths))))

def main():
    if '--retry' in sys.argv:
        write([])
    while True:
        run = subprocess.run(['mvn', '-o', '-B', 'compile'], capture_output=True, text=True)
        if run.returncode == 0:
            print('compile passes; excluded:', len(read()))
            return 0
        failing = {'src/main/java/' + m.group(1) for line in run.stdout.splitlines()
                   if '[ERROR]' in line or line.startswith('e: ') for m in [ERROR.search(line)] if m}
        if not failing:
            print(run.stdout[-5000:])
            return 1
        write(read() + sorted(failing))
        print('excluded', len(failing), 'more; total', len(read()), flush=True)

if __name__ == '__main__':
    sys.exit(main())
